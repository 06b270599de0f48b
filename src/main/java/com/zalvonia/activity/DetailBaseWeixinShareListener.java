/*
 * DetailBaseActivity builds one of these for each Weixin friend share and passes it to postShare.
 * The stored activity reference is never read by the two callbacks.
 */
package com.zalvonia.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享反馈监听.
 */
class DetailBaseWeixinShareListener implements
  SocializeListeners.SnsPostListener {

    final DetailBaseActivity         activity;

    DetailBaseWeixinShareListener(DetailBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Both overrides are empty, so this listener reacts to no share event.
     */
    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int stCode, com.umeng.socialize.bean.SocializeEntity socialEntity) {
    }

    @Override
    public void onStart() {

    }
}
