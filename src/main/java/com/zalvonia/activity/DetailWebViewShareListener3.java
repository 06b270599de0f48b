package com.zalvonia.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享反馈监听.
 */
class DetailWebViewShareListener3 implements
  SocializeListeners.SnsPostListener {

    final DetailWebViewActivity         activity;

    DetailWebViewShareListener3(DetailWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Both overrides are empty, so this listener leaves the screen untouched on every callback.
     */
    @Override
    public void a(com.umeng.socialize.bean.i platform, int stCode, com.umeng.socialize.bean.o socialEntity) {
    }

    @Override
    public void a() {

    }
}
