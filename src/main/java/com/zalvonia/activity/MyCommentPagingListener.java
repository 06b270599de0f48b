package com.zalvonia.activity;

import com.paging.listview.PagingListView;

/**
 * Acts only while loading is false; hasMore decides between requesting the next page and calling
 * listView.onFinishLoading(false, null).
 */
class MyCommentPagingListener implements PagingListView.Pagingable {

    final MyCommentActivity activity;

    MyCommentPagingListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreItems() {
        if (!activity.loading) {
            if (activity.hasMore) {
                activity.loadComments();
            } else {
                activity.listView.onFinishLoading(false, null);
            }
        }
    }
}
