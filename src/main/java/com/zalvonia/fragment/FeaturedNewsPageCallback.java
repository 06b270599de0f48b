/*
 * Receives page results for FeaturedNewsListFragment and writes directly into its fields. deliver
 * stops the refresh spinner, clears old rows on page 1, stores the items and marks their read
 * state, adds them to the list and uses the page size to decide whether paging continues.
 * deliverFeatured stores featured items and puts a button row into the shared carousel header.
 * Both methods test owner.page == 1, and deliver increments page, so what each does depends on
 * whether deliver has already run for the page.
 */
package com.zalvonia.fragment;

import android.view.View;

import com.zalvonia.activity.R;
import com.zalvonia.callback.RecommendListCallback;
import com.zalvonia.database.DataRepository;
import com.zalvonia.model.Event;
import com.zalvonia.view.CarouselViewUnit;
import com.zalvonia.view.FourButtonUnit;
import com.zalvonia.view.ThreeButtonUnit;
import com.zalvonia.view.TwoButtonUnit;

import java.util.Date;
import java.util.List;

/**
 * Fills FeaturedNewsListFragment's list. Two to four featured items become a button row inside the
 * carousel header.
 */
class FeaturedNewsPageCallback extends RecommendListCallback {
	/**
	 * The fragment whose list, adapter, header and paging fields this callback reads and changes.
	 */
	private final FeaturedNewsListFragment owner;
	FeaturedNewsPageCallback(FeaturedNewsListFragment owner) {
		this.owner = owner;
	}

	@Override
	protected void deliver(final boolean success, final int errorType,
			final List<Event> items) {
		// The spinner stops and the load time is stamped on success and failure alike.
		owner.refreshView.setRefreshing(false);
		owner.refreshView.setLastLoadTime(new Date().getTime());
		if (success) {
			// loading is never set again once the first page is in. hasMore tells the pager whether
			// another page exists.
			owner.loading = false;
			// Page 1 means a fresh load or a refresh, so earlier rows are dropped before the new
			// ones are added.
			if (owner.page == 1) {
				owner.adapter.removeAllItems();
			}
			if (items != null && items.size() > 0) {
				// Each page is saved under the category before its read flags are looked up.
				DataRepository.getInstance().saveCategoryContents(items, owner.categoryId);
				for (Event item: items) {
					String id = item.getContentId();
					// The read flag is looked up by content id.
					boolean isReaded = DataRepository.getInstance().isRead(id, owner.categoryId);
					item.setRead(isReaded);
				}
				// page advances only for a non-empty page, so an empty reply leaves the next
				// request on the same page.
				owner.page++;
				owner.newsList.addAll(items);
				// The same items go to newsList and to the list view; onFinishLoading is the call
				// that shows them.
				owner.listView.onFinishLoading(true, items);
				// A full page of pageSize items means more may follow; a shorter one ends paging.
				// An empty page leaves hasMore and the footer untouched.
				if (items.size() == owner.pageSize) {
					owner.hasMore = true;
				} else {
					owner.hasMore = false;
					owner.listView.setHasMoreItems(false);
				}
			}			
		} else {
			// Any failure switches paging off until something switches it on again, as resetList
			// does.
			owner.hasMore = false;
			owner.listView.setHasMoreItems(false);
		}
	}

	@Override
	protected void deliverFeatured(final List<Event> featured) {
		// Saved category contents are wiped only on page 1, before the featured items are stored.
		if (owner.page == 1) {
			DataRepository.getInstance().deleteCategoryContents(owner.categoryId);
		}
		// A null or empty featured list adds no header and changes no button row.
		if (featured != null && featured.size() > 0) {
			// Featured items are saved in the same category store as the page items.
			DataRepository.getInstance().saveCategoryContents(featured, owner.categoryId);
			View view = null;
			int size = featured.size();
			// Only 2, 3 or 4 featured items get a button row. Any other count passes null to
			// setButtonLinear.
			switch (size) {
			case 2:
				view = View.inflate(owner.getActivity(), R.layout.two_button_unit, null);
				((TwoButtonUnit)view).setContent(featured);
				break;
			case 3:
				view = View.inflate(owner.getActivity(), R.layout.three_button_unit, null);
				((ThreeButtonUnit)view).setButton(featured);
				break;
			case 4:
				view = View.inflate(owner.getActivity(), R.layout.four_button_unit, null);
				((FourButtonUnit)view).setContent(featured);
				break;
			}
			// Set so that item clicks account for the header row.
			owner.hasHeader = true;
			// The carousel header is inflated and added only once; later loads reuse it.
			if (owner.carouselView == null) {
				owner.carouselView = (CarouselViewUnit)View.inflate(owner.getActivity(), R.layout.carousel_view_unit, null);
				owner.listView.addHeaderView(owner.carouselView);
			}
			owner.carouselView.setButtonLinear(view);
		}
	}
}
