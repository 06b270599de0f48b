/*
 * Reacts to the list reaching its end: it loads the next page when one exists and otherwise ends
 * the footer loading. It does nothing before the first successful load.
 */
package com.zalvonia.fragment;

import com.paging.listview.PagingListView;

class FavoritePagingListener implements PagingListView.Pagingable {
	private final FavoriteListFragment owner;
	FavoritePagingListener(FavoriteListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadMoreItems() {
		if (!owner.loading) {
			if (owner.hasMore) {
				owner.loadData();
			} else {
				owner.listView.onFinishLoading(false, null);
			}
		}
	}
}
