package com.zalvonia.activity;

import com.paging.listview.PagingListView;

class TopicLoadMoreListener implements PagingListView.Pagingable {

    final TopicActivity activity;

    TopicLoadMoreListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreItems() {
        // Loads the next page only when hasMore is false, loadingMore is true and nothing is
        // loading. Otherwise it passes false to the list.
        if (!activity.hasMore) {
            if (activity.loadingMore) {
                if (!activity.loading) {
                    activity.loadPage(activity.lastCursor);
                }
            } else {
                activity.listView.onFinishLoading(false, null);
            }
        }
    }

}
