/*
 * Called by PagingListView when the list nears its end. It does nothing before the first
 * successful load. After that it requests the page held in page, or ends the loading footer once
 * hasMorePages is false.
 */
package com.zalvonia.fragment;

import com.paging.listview.PagingListView;

class NewsLoadMoreListener implements PagingListView.Pagingable {
	NewsListFragment fragment;

	NewsLoadMoreListener(NewsListFragment frag) {
		fragment = frag;
	}

	@Override
	public void onLoadMoreItems() {
		if (!fragment.firstLoadPending) {
			if (fragment.hasMorePages) {
				fragment.loadPage(fragment.page, fragment.pageSize);
			} else {
				fragment.listView.onFinishLoading(false, null);
			}
		}
	}
}
