package com.zalvonia.activity;

import com.paging.listview.PagingListView;

/**
 * Acts only while hasMore is false; loading decides between requesting the next page and calling
 * listView.a(false, null).
 */
class MyProductPagingListener implements PagingListView.a_2 {

    final MyProductActivity activity;

    MyProductPagingListener(MyProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        if (!activity.hasMore) {
            if (activity.loading) {
                activity.loadProducts();
            } else {
                activity.listView.a(false, null);
            }
        }
    }
}
