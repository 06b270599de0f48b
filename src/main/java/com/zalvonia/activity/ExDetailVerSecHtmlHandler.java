/*
 * Fills ExDetailVerSecActivity's imageUrl, title and summary from the Bundle in msg.obj, using the
 * keys html_imgurl, html_title and html_description.
 */
package com.zalvonia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalvonia.util.StringUtils;

class ExDetailVerSecHtmlHandler extends Handler {

    final ExDetailVerSecActivity activity;

    ExDetailVerSecHtmlHandler(ExDetailVerSecActivity acty) {
        activity = acty;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null obj is ignored, but an obj of any other type makes this cast throw.
        Bundle b = (Bundle) msg.obj;
        if (b != null) {
            // Each field is taken from the Bundle only while it is still empty, so a value set
            // earlier is kept.
            if (StringUtils.getInstance().isEmpty(activity.imageUrl))
                activity.imageUrl = b.getString("html_imgurl");
            if (StringUtils.getInstance().isEmpty(activity.title))
                activity.title = b.getString("html_title");
            if (StringUtils.getInstance().isEmpty(activity.summary))
                activity.summary = b.getString("html_description");
        }
    }
}
