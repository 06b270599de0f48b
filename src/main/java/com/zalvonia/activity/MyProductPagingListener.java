package com.zalvonia.activity;

import com.paging.listview.PagingListView;

/**
 * Acts only while hasMore is false; loading decides between requesting the next page and calling
 * listView.onFinishLoading(false, null).
 */
class MyProductPagingListener implements PagingListView.Pagingable {

    final MyProductActivity activity;

    MyProductPagingListener(MyProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreItems() {
        if (!activity.hasMore) {
            if (activity.loading) {
                activity.loadProducts();
            } else {
                activity.listView.onFinishLoading(false, null);
            }
        }
    }
}
