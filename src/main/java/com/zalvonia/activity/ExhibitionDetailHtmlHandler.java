/*
 * Fills EXHibitionDetailSubActivity's imageUrl, exhibitionTitle and summary from the Bundle in
 * msg.obj, using the keys html_imgurl, html_title and html_description.
 */
package com.zalvonia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalvonia.util.StringUtils;

class ExhibitionDetailHtmlHandler extends Handler {

    final EXHibitionDetailSubActivity activity;

    ExhibitionDetailHtmlHandler(EXHibitionDetailSubActivity acty) {
        activity = acty;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null obj is skipped, but an obj of another type makes this cast throw.
        Bundle b = (Bundle) msg.obj;
        if (b != null) {
            // Each field is set only while it is still empty, so values set earlier take priority
            // over the Bundle.
            if (StringUtils.getInstance().isEmpty(activity.imageUrl))
                activity.imageUrl = b.getString("html_imgurl");
            if (StringUtils.getInstance().isEmpty(activity.exhibitionTitle))
                activity.exhibitionTitle = b.getString("html_title");
            if (StringUtils.getInstance().isEmpty(activity.summary))
                activity.summary = b.getString("html_description");
        }
    }
}
