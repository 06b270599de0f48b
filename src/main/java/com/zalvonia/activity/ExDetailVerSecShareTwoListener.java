package com.zalvonia.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Second share listener for ExDetailVerSecActivity. It receives the start and completion events,
 * including eCode, and ignores them.
 */
class ExDetailVerSecShareTwoListener implements SocializeListeners.SnsPostListener {

    final ExDetailVerSecActivity activity;

    ExDetailVerSecShareTwoListener(ExDetailVerSecActivity acty) {
        activity = acty;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode,
                                      SocializeEntity entity) {

    }
}
