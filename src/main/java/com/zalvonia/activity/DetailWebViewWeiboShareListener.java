/*
 * DetailWebViewActivity builds one of these for each Sina share and hands it to postShare. The
 * activity it stores is read by neither callback, nor are onComplete's arguments.
 */
package com.zalvonia.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享反馈监听.
 */
class DetailWebViewWeiboShareListener implements
  SocializeListeners.SnsPostListener {

    final DetailWebViewActivity         activity;

    DetailWebViewWeiboShareListener(DetailWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Both overrides are empty, so share callbacks routed here have no effect on the screen.
     */
    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int stCode, com.umeng.socialize.bean.SocializeEntity socialEntity) {
    }

    @Override
    public void onStart() {

    }
}
