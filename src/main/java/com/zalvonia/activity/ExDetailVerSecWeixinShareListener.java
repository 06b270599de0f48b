/*
 * Umeng SnsPostListener for one ExDetailVerSecActivity, passed in at construction and kept final.
 * Because onStart and onComplete have empty bodies, no toast, dialog or field change follows a
 * share, whatever its reported platform or outcome.
 */
package com.zalvonia.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * WeChat share listener for ExDetailVerSecActivity. It receives the start and completion events,
 * including eCode, and ignores them.
 */
class ExDetailVerSecWeixinShareListener implements SocializeListeners.SnsPostListener {

    final ExDetailVerSecActivity activity;

    ExDetailVerSecWeixinShareListener(ExDetailVerSecActivity acty) {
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
