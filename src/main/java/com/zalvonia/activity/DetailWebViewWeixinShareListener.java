/*
 * Passed by DetailWebViewActivity to postShare on each Weixin friend share. The activity kept in
 * the field and the values onComplete receives are not used by either callback.
 */
package com.zalvonia.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享反馈监听.
 */
class DetailWebViewWeixinShareListener implements
  SocializeListeners.SnsPostListener {

    final DetailWebViewActivity         activity;

    DetailWebViewWeixinShareListener(DetailWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Both overrides are empty, so nothing happens when this listener is called back.
     */
    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int stCode, com.umeng.socialize.bean.SocializeEntity socialEntity) {
    }

    @Override
    public void onStart() {

    }
}
