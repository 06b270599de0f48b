package com.zalvonia.activity;

import com.paging.listview.PagingListView;

class ExhibitionMainLoadMoreListener implements PagingListView.Pagingable {

    final ExhibitionMainActivity activity;

    ExhibitionMainLoadMoreListener(ExhibitionMainActivity acty) {
        activity = acty;
    }

    @Override
    public void onLoadMoreItems() {
        // Nothing loads before the first page succeeds. After that, a page is requested only while
        // fullPage is true, which is set after a full page.
        if (!activity.firstLoad) {
            if (activity.fullPage) {
                activity.loadPage(activity.page);
            } else {
                // No more items available
                activity.listView.onFinishLoading(false, null);
            }
        }
    }
}
