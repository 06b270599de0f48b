/*
 * Weibo post listener that TopicActivity hands to the share service; it keeps the activity
 * reference, yet neither callback reads it, so a post changes nothing on screen.
 */
package com.zalvonia.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Both overrides are empty, so this listener reacts to no share event.
 */
class TopicWeiboShareListener implements SocializeListeners.SnsPostListener {

    final TopicActivity activity;

    TopicWeiboShareListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int statusCode, com.umeng.socialize.bean.SocializeEntity entity) {
    }

}
