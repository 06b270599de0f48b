package com.zalvonia.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Both overrides are empty, so share results have no effect on TopicActivity.
 */
class TopicSnsCallback implements SocializeListeners.SnsPostListener {

    final TopicActivity activity;

    TopicSnsCallback(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(com.umeng.socialize.bean.i platform, int statusCode, com.umeng.socialize.bean.o entity) {
    }

}
