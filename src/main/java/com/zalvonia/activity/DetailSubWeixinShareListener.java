/*
 * Keeps the EXHibitionDetailSubActivity it was constructed with as a final field. Neither
 * SnsPostListener callback reads that field or the arguments onComplete receives.
 */
package com.zalvonia.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享反馈监听.
 */
class DetailSubWeixinShareListener implements
  SocializeListeners.SnsPostListener {

    final EXHibitionDetailSubActivity         activity;

    DetailSubWeixinShareListener(EXHibitionDetailSubActivity activity) {
        this.activity = activity;
    }

    /**
     * Both overrides are empty, so share callbacks sent here are ignored.
     */
    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int stCode, com.umeng.socialize.bean.SocializeEntity socialEntity) {
    }

    @Override
    public void onStart() {

    }
}
