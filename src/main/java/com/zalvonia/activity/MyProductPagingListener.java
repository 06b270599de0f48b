package com.zalvonia.activity;

import com.paging.listview.PagingListView;

/**
 * Acts only while loading is false; hasMore decides between requesting the next page and calling
 * listView.onFinishLoading(false, null).
 */
class MyProductPagingListener implements PagingListView.Pagingable {

    final MyProductActivity activity;

    MyProductPagingListener(MyProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreItems() {
        if (!activity.loading) {
            if (activity.hasMore) {
                activity.loadProducts();
            } else {
                activity.listView.onFinishLoading(false, null);
            }
        }
    }
}
