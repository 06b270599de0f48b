package com.zalvonia.activity;

import com.paging.listview.PagingListView;

class ZixunSearchLoadMoreListener implements PagingListView.Pagingable {

    final ZixunSearchResultActivity activity;

    ZixunSearchLoadMoreListener(ZixunSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreItems() {
        // hasMore true means the last page came back full; then the next page is fetched, else the
        // footer closes empty.
        if (!activity.loading) {
            if (activity.hasMore)
                activity.searchPage(activity.pageIndex, activity.pageSize);
            else
                activity.listView.onFinishLoading(false, null);
        }
    }
}
