package com.zalvonia.fragment;

import com.zalvonia.callback.RecommendListCallback;
import com.zalvonia.database.DataRepository;
import com.zalvonia.model.Event;

import java.util.Date;
import java.util.List;

class NewsLoadMoreCallback extends RecommendListCallback {
	NewsListFragment fragment;

	NewsLoadMoreCallback(NewsListFragment frag) {
		fragment = frag;
	}

	@Override
	protected void deliver(boolean isOk, int errorType, List<Event> items) {
		// Runs for every result, so the refresh indicator stops even when the load fails.
		fragment.refreshView.setRefreshing(false);
		fragment.refreshView.setLastLoadTime((new Date()).getTime());

		if (isOk) {
			fragment.firstLoadPending = false;
			// A page-1 result replaces both the cached contents and the adapter rows.
			if (fragment.page == 1) {
				fragment.adapter.removeAllItems();
				DataRepository.getInstance().deleteCategoryContents(fragment.categoryId);
			}
            if (items != null && items.size() > 0) {
            	DataRepository.getInstance().saveCategoryContents(items, fragment.categoryId);
            	for(Event item : items) {
					String id = item.getContentId();
					item.setRead(DataRepository.getInstance().isRead(id, fragment.categoryId));
				}
				fragment.page++;
				fragment.items.addAll(items);
				fragment.listView.onFinishLoading(true, items);
				// A full page (pageSize, 20 by default) means more may follow; a shorter one ends
				// paging.
				if (items.size() == fragment.pageSize) {
					fragment.hasMorePages = true;
				} else {
					fragment.hasMorePages = false;
					fragment.listView.setHasMoreItems(false);
				}
            } else {
				// An empty page ends the load and paging.
				fragment.hasMorePages = false;
				fragment.listView.onFinishLoading(false, null);
            }
		} else {
			// A failed load ends the load and stops paging until the next refresh.
			fragment.hasMorePages = false;
			fragment.listView.onFinishLoading(false, null);
		}
	}
}
