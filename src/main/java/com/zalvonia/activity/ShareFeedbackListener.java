/*
 * Receives share start and completion events from the Umeng social SDK for ATestActivity. Both
 * callbacks return without acting, so sharing through this listener shows nothing.
 */
package com.zalvonia.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享反馈监听.
 */
class ShareFeedbackListener implements
  SocializeListeners.SnsPostListener {

    final ATestActivity         activity;

    ShareFeedbackListener(ATestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int stCode, com.umeng.socialize.bean.SocializeEntity socialEntity) {
    }

    @Override
    public void onStart() {

    }
}
