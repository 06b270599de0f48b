/*
 * Copies page metadata, delivered as a Bundle inside a Message, into DetailWebViewActivity's
 * imageUrl, title and summary. Each field is filled only while it is still empty.
 */
package com.zalvonia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalvonia.util.StringUtils;

class DetailWebViewDataHandler extends Handler {

    final DetailWebViewActivity activity;

    DetailWebViewDataHandler(DetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // message.obj must hold a Bundle. Values the activity already has take precedence over the
        // html_imgurl, html_title and html_description entries.
        Bundle resultsBundle = (Bundle)message.obj;
        if (StringUtils.getInstance().isEmpty(activity.imageUrl)) {
            activity.imageUrl = resultsBundle.getString("html_imgurl");
        }
        if (StringUtils.getInstance().isEmpty(activity.title)) {
            activity.title = resultsBundle.getString("html_title");
        }
        if (StringUtils.getInstance().isEmpty(activity.summary)) {
            activity.summary = resultsBundle.getString("html_description");
        }
    }
}
