/*
 * Loads the next page of messages when the list end is reached and more pages exist, and otherwise
 * ends the footer. It does nothing while loading is still true.
 */
package com.zalvonia.fragment;

import com.paging.listview.PagingListView;

class MessagePagingListener implements PagingListView.Pagingable {
	final MessageListFragment owner;
	MessagePagingListener(MessageListFragment owner) {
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
