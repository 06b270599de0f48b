/*
 * Called by the paging list when it wants more rows. While loading is set it does nothing; after
 * that it requests owner.page with owner.pageSize if hasMore is true.
 */
package com.zalvonia.fragment;

import com.paging.listview.PagingListView;

/**
 * Paging hook for FeaturedNewsListFragment: once the first page is in, asks for the next one while
 * hasMore says that another page may exist.
 */
class FeaturedNewsPagingListener implements PagingListView.Pagingable {
	private final FeaturedNewsListFragment owner;
	FeaturedNewsPagingListener(FeaturedNewsListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadMoreItems() {
		if (!owner.loading) {
			if (owner.hasMore) {
				owner.requestPage(owner.page, owner.pageSize);
			} else {
				// Reports that loading has finished with no new items.
				owner.listView.onFinishLoading(false, null);
			}
		}
	}

}
