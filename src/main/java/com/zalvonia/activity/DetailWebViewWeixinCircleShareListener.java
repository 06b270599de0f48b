/*
 * Built fresh by DetailWebViewActivity for every Weixin circle share and passed to postShare. It
 * keeps that activity, but neither callback touches it or its own arguments.
 */
package com.zalvonia.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享反馈监听.
 */
class DetailWebViewWeixinCircleShareListener implements
  SocializeListeners.SnsPostListener {

    final DetailWebViewActivity         activity;

    DetailWebViewWeixinCircleShareListener(DetailWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Both overrides are empty, so this listener leaves the screen untouched on every callback.
     */
    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int stCode, com.umeng.socialize.bean.SocializeEntity socialEntity) {
    }

    @Override
    public void onStart() {

    }
}
