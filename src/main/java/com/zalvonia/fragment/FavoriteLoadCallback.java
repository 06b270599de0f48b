/*
 * Applies one page of favorites to the fragment: it stops the refresh spinner, appends the
 * results, advances the page and decides whether more pages exist.
 */
package com.zalvonia.fragment;

import android.view.View;

import com.zalvonia.callback.FeedListParser;
import com.zalvonia.model.Model;

import java.util.List;

class FavoriteLoadCallback extends FeedListParser {
	private final FavoriteListFragment owner;
	FavoriteLoadCallback(FavoriteListFragment owner) {
		this.owner = owner;
	}

	@Override
	protected void onLoaded(final boolean success, final int errorCode,
			final List<Model> items) {
		owner.refreshView.setRefreshing(false);
		owner.refreshView.setLastLoadTime(System.currentTimeMillis());
		if (success) {
			// A first-page reply first clears the adapter's own items before new ones are
			// appended.
			if (owner.page == 1) {
				owner.adapter.removeAllItems();
			}
			owner.page++;
			owner.loading = false;
			owner.items.addAll(items);
			owner.listView.onFinishLoading(true, items);
			// With pageSize 20, a reply of 20 items keeps paging open, while 7 items or a failure
			// closes it.
			if (items.size() == owner.pageSize) {
				owner.hasMore = true;
			} else {
				owner.hasMore = false;
				owner.listView.setHasMoreItems(false);
			}
		} else {
			owner.hasMore = false;
			owner.listView.setHasMoreItems(false);
		}
		// This also runs after a failure, so an empty first load swaps the list for the
		// empty-state views.
		if (owner.items.size() == 0) {
			owner.emptyText.setVisibility(View.VISIBLE);
			owner.emptyLayout.setVisibility(View.VISIBLE);
			owner.refreshView.setVisibility(View.GONE);
		}
	}
}
