package com.zalvonia.fragment;

import com.paging.listview.PagingListView;

/**
 * Paging hook for FeaturedNewsListFragment. There, loading rather than hasMore signals that another page
 * may exist.
 */
class FeaturedNewsPagingListener implements PagingListView.Pagingable {
	private final FeaturedNewsListFragment owner;
	FeaturedNewsPagingListener(FeaturedNewsListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadMoreItems() {
		if (!owner.hasMore) {
			if (owner.loading) {
				owner.requestPage(owner.page, owner.pageSize);
			} else {
				owner.listView.onFinishLoading(false, null);
			}
		}
	}

}
