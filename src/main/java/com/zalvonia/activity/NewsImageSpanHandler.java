/*
 * Handler for clicks on spans in the news text. For messages whose what is 200, it opens
 * ShowImageActivity for each ImageSpan among the clicked spans.
 */
package com.zalvonia.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.style.ImageSpan;

import com.zalvonia.util.SpanClickInfo;

class NewsImageSpanHandler extends Handler {

    final NewsDetailActivity activity;

    NewsImageSpanHandler(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 200) {
            SpanClickInfo info = (SpanClickInfo) msg.obj;
            // msg.obj must be a SpanClickInfo whose span is an Object array; any other type throws
            // ClassCastException.
            Object[] spans = (Object[]) info.getSpan();
            String source;
            for (Object span : spans) {
                if (span instanceof ImageSpan) {
                    source = ((ImageSpan) span).getSource();
                    // An activity is started for every ImageSpan found, so two image spans at one
                    // spot start two activities.
                    Intent i = new Intent(activity, ShowImageActivity.class);
                    i.putExtra("image_url", activity.contentHtml);
                    i.putExtra("select_position", source);
                    activity.startActivity(i);
                }
            }
        }
    }

}
