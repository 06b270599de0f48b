/*
 * SnsPostListener from the Umeng social SDK that holds the EXHibitionDetailActivity it was built
 * for. onComplete gets the SHARE_MEDIA, an stCode and the SocializeEntity, and none of them leads
 * to any message or state change.
 */
package com.zalvonia.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享反馈监听.
 */
class ExhibitionWeiboShareListener implements
  SocializeListeners.SnsPostListener {

    final EXHibitionDetailActivity         activity;

    ExhibitionWeiboShareListener(EXHibitionDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Both overrides are empty, so share events routed to this listener change nothing.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int stCode, com.umeng.socialize.bean.SocializeEntity socialEntity) {
    }
}
