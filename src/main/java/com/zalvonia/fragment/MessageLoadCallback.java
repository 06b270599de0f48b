/*
 * Applies one page of messages or notices to the fragment, appending results on success and
 * closing further paging once a short page or a failure arrives.
 */
package com.zalvonia.fragment;

import android.view.View;

import com.zalvonia.callback.MessageListListener;
import com.zalvonia.model.MessageInfo;

import java.util.List;

class MessageLoadCallback extends MessageListListener {
	final private MessageListFragment owner;
	MessageLoadCallback(MessageListFragment owner) {
		this.owner = owner;
	}
	
	@Override
	protected void deliverMessages(final boolean success, final int page,
			final List<MessageInfo> items) {
		if (success) {
			owner.loading = false;
			owner.items.addAll(items);
			owner.listView.onFinishLoading(true, items);
			if (owner.emptyText.isShown()) {
				owner.emptyText.setVisibility(View.GONE);
			}
			owner.page++;
			// With pageSize 10, a reply of 10 items keeps paging open, while 4 items closes it.
			if (items.size() == owner.pageSize) {
				owner.hasMore = true;
			} else {
				owner.hasMore = false;
				owner.listView.setHasMoreItems(false);
			}			
		} else {
			// The empty text appears only when a failure leaves the list without items.
			if (owner.items.size() == 0) {
				owner.emptyText.setVisibility(View.VISIBLE);
			}
			owner.hasMore = false;
			owner.listView.setHasMoreItems(false);
		}
	}
	
}
