/*
 * Pull-to-refresh listener for the comment list. It resets the list before loading, so the reload
 * starts from the reset state rather than appending.
 */
package com.zalvonia.activity;

import com.yalantis.phoenix.PullToRefreshView;

class MyCommentRefreshListener implements PullToRefreshView.OnRefreshListener {

    final MyCommentActivity activity;

    MyCommentRefreshListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.resetList();
        activity.loadComments();
    }
}
