package com.zalvonia.activity;

import com.paging.listview.PagingListView;

/**
 * Acts only while hasMore is false; loading decides between requesting the next page and calling
 * listView.a(false, null).
 */
class MyCommentPagingListener implements PagingListView.a_2 {

    final MyCommentActivity activity;

    MyCommentPagingListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        if (!activity.hasMore) {
            if (activity.loading) {
                activity.loadComments();
            } else {
                activity.listView.a(false, null);
            }
        }
    }
}
