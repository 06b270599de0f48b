package com.zalvonia.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Neither override has a body, so post results are discarded here.
 */
class TopicSnsPostListener implements SocializeListeners.SnsPostListener {

    final TopicActivity activity;

    TopicSnsPostListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(com.umeng.socialize.bean.i platform, int statusCode, com.umeng.socialize.bean.o entity) {
    }

}
