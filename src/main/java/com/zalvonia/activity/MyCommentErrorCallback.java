package com.zalvonia.activity;

import com.b.a.r;

/**
 * Stops the spinner and further paging; page and the comment list stay as they were.
 */
class MyCommentErrorCallback implements r.a_2 {

    final MyCommentActivity activity;

    MyCommentErrorCallback(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.w error) {
        activity.pullToRefreshView.setRefreshing(false);
        activity.listView.setHasMoreItems(false);
    }
}
