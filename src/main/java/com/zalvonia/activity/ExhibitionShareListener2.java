package com.zalvonia.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享反馈监听.
 */
class ExhibitionShareListener2 implements
  SocializeListeners.SnsPostListener {

    final EXHibitionDetailActivity         activity;

    ExhibitionShareListener2(EXHibitionDetailActivity activity) {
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
