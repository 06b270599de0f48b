/*
 * Restarts the topic screen on pull-to-refresh: it clears the adapter, re-enables paging and
 * reloads the topic header, which in turn reloads the items.
 */
package com.zalvonia.activity;

import com.yalantis.phoenix.PullToRefreshView;

class TopicRefreshListener implements PullToRefreshView.OnRefreshListener {

    final TopicActivity activity;

    TopicRefreshListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loading = true;
        // Setting fullPage to true lets paging continue once the refreshed data arrives.
        activity.fullPage = true;
        activity.topicAdapter.reset();
        activity.topicAdapter.notifyDataSetChanged();
        activity.listView.setHasMoreItems(true);
        activity.loadTopic();
    }

}
