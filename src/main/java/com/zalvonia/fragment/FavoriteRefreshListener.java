/*
 * On pull-to-refresh, resets paging to the first page and clears the items, then requests that
 * page again.
 */
package com.zalvonia.fragment;

import com.yalantis.phoenix.PullToRefreshView;

class FavoriteRefreshListener implements PullToRefreshView.OnRefreshListener {
	private final FavoriteListFragment owner;
	FavoriteRefreshListener(FavoriteListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.resetPaging();
		owner.loadData();
	}
}
