/*
 * Implements Umeng's SnsPostListener for one EXHibitionDetailActivity. Whatever platform, stCode
 * or entity reaches onComplete, the listener leaves the activity and its views exactly as they
 * were.
 */
package com.zalvonia.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享反馈监听.
 */
class ExhibitionWeixinShareListener implements
  SocializeListeners.SnsPostListener {

    final EXHibitionDetailActivity         activity;

    ExhibitionWeixinShareListener(EXHibitionDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Both overrides are empty, so this listener does nothing on any share callback.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int stCode, com.umeng.socialize.bean.SocializeEntity socialEntity) {

    }

}
