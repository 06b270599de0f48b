/*
 * Opens the event behind a tapped topic list row, passing the topic's category id.
 */
package com.zalvonia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalvonia.model.Event;
import com.zalvonia.util.StringUtils;

class TopicItemClickListener implements AdapterView.OnItemClickListener {

    final TopicActivity activity;

    TopicItemClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // A header view shifts list positions by one. A tap on position 3 maps to newsItems index
        // 2, and a tap on the header gives -1, which the check below ignores.
        if (activity.hasHeader) {
            index--;
        }
        if (index >= 0) {
            Event event = activity.newsItems.get(index);
            StringUtils.getInstance().openLink(activity, event, activity.categoryId);
        }
    }

}
