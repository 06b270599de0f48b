/*
 * Umeng SnsPostListener for shares from EXHibitionDetailActivity, which it stores in a final field
 * at construction. The status code passed to onComplete is not examined, so every outcome is
 * treated alike.
 */
package com.zalvonia.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享反馈监听.
 */
class ExhibitionWeixinCircleShareListener implements
  SocializeListeners.SnsPostListener {

    final EXHibitionDetailActivity         activity;

    ExhibitionWeixinCircleShareListener(EXHibitionDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Both overrides are empty, so share callbacks sent here cause no change.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int stCode, com.umeng.socialize.bean.SocializeEntity socialEntity) {
    }
}
