/*
 * Umeng SnsPostListener bound at construction to one ExDetailVerSecActivity. onComplete is handed
 * the target SHARE_MEDIA, a status code and the SocializeEntity, but the empty bodies read none of
 * them, so the outcome of a share is never reported.
 */
package com.zalvonia.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Share listener for ExDetailVerSecActivity. Neither the start nor the completion, whatever its
 * eCode, changes the screen.
 */
class ExDetailVerSecWeiboShareListener implements SocializeListeners.SnsPostListener {

    final ExDetailVerSecActivity activity;

    ExDetailVerSecWeiboShareListener(ExDetailVerSecActivity acty) {
        activity = acty;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {

    }
}
