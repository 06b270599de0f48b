/*
 * MeMainActivity makes a new one on each Weixin circle button press and passes it to
 * shareService.postShare with SHARE_MEDIA.WEIXIN_CIRCLE, after the circle content is set.
 */
package com.zalvonia.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Share listener for MeMainActivity; neither callback changes the activity or reports the outcome.
 */
class MeWeixinCircleShareListener implements SocializeListeners.SnsPostListener {

    final MeMainActivity activity;

    /**
     * Keeps the activity whose circle button posted this share.
     */
    MeWeixinCircleShareListener(MeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int eCode,
                  com.umeng.socialize.bean.SocializeEntity entity) {

    }
}
