/*
 * Listener passed with the WEIXIN post in TopicActivity; the activity reference is stored, but
 * onStart and onComplete do nothing with it or with the status code.
 */
package com.zalvonia.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Both overrides are empty, so share results have no effect on TopicActivity.
 */
class TopicWeixinShareListener implements SocializeListeners.SnsPostListener {

    final TopicActivity activity;

    TopicWeixinShareListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int statusCode, com.umeng.socialize.bean.SocializeEntity entity) {
    }

}
