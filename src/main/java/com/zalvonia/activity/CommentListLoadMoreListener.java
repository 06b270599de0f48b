package com.zalvonia.activity;

import com.paging.listview.PagingListView;

class CommentListLoadMoreListener implements PagingListView.Pagingable {

    final CommentListActivity activity;

    CommentListLoadMoreListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreItems() {
        if (!activity.loading) {
            // hasMore true marks that the last page was full, so another is fetched; otherwise the
            // footer closes empty.
            if (activity.hasMore) {
                activity.loadComments();
            }
            else {
                activity.listView.onFinishLoading(false, null);
            }
        }
    }
}
