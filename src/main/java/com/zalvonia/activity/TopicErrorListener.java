package com.zalvonia.activity;

import com.b.a.r;
import com.b.a.w;

class TopicErrorListener implements r.a_2 {

    final TopicActivity activity;

    TopicErrorListener(TopicActivity activity) {
        this.activity = activity;
    }

    /**
     * Stops refreshing and turns off further paging. The loading flags are left unchanged.
     */
    @Override
    public void a(w error) {
        activity.refreshView.setRefreshing(false);
        activity.listView.setHasMoreItems(false);
    }

}
