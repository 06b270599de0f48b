/*
 * Load-more hook for the company search list: it does nothing while a load is running; otherwise
 * it fetches the next page when hasMore is set, or closes the footer with nothing added.
 */
package com.zalvonia.activity;

import com.paging.listview.PagingListView;

class CompanySearchLoadMoreListener implements PagingListView.Pagingable {
    final CompanySearchResultActivity activity;

    CompanySearchLoadMoreListener(CompanySearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreItems() {
        if (!activity.loading) {
            if (activity.hasMore) {
                activity.search();
            }
            else {
                activity.listView.onFinishLoading(false, null);
            }
        }
    }
}
