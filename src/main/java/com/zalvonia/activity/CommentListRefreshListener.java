/*
 * On pull-to-refresh, resets the comment list's paging state and then loads comments again.
 */
package com.zalvonia.activity;

import com.yalantis.phoenix.PullToRefreshView;

class CommentListRefreshListener implements PullToRefreshView.OnRefreshListener {

    final CommentListActivity activity;

    CommentListRefreshListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.resetList();
        activity.loadComments();
    }
}
