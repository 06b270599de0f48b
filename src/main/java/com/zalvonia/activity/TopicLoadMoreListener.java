package com.zalvonia.activity;

import com.paging.listview.PagingListView;

class TopicLoadMoreListener implements PagingListView.Pagingable {

    final TopicActivity activity;

    TopicLoadMoreListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreItems() {
        // Loads the next page only when pagingBlocked is false, the last page was full and nothing
        // is loading. Otherwise it passes false to the list.
        if (!activity.pagingBlocked) {
            if (activity.fullPage) {
                if (!activity.loading) {
                    activity.loadPage(activity.lastCursor);
                }
            } else {
                activity.listView.onFinishLoading(false, null);
            }
        }
    }

}
