/*
 * Implements Umeng's SnsPostListener for one ExDetailVerSecActivity, held in a final field from
 * construction. onComplete receives the platform, a status code and the SocializeEntity, and the
 * empty bodies mean no message or state change follows either a successful or a failed share.
 */
package com.zalvonia.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * WeChat Moments share listener for ExDetailVerSecActivity. Its start and completion events are
 * received but change nothing.
 */
class ExDetailVerSecWeixinCircleShareListener implements SocializeListeners.SnsPostListener {

    final ExDetailVerSecActivity activity;

    ExDetailVerSecWeixinCircleShareListener(ExDetailVerSecActivity acty) {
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
