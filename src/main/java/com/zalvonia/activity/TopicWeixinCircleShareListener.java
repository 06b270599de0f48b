/*
 * Listener passed with the WEIXIN_CIRCLE post in TopicActivity; it stores the activity, but both
 * callbacks have empty bodies, so starting or finishing a post has no effect.
 */
package com.zalvonia.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Neither override has a body, so post results are discarded here.
 */
class TopicWeixinCircleShareListener implements SocializeListeners.SnsPostListener {

    final TopicActivity activity;

    TopicWeixinCircleShareListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int statusCode, com.umeng.socialize.bean.SocializeEntity entity) {
    }

}
