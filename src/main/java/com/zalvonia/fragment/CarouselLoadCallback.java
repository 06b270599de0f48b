/*
 * Takes the carousel items for a featured-news category, caches them and mounts them as a list
 * header, then asks the owner for its regular page. The page request always runs, even after a
 * failure or an empty carousel.
 */
package com.zalvonia.fragment;

import android.view.View;

import com.zalvonia.activity.R;
import com.zalvonia.callback.NewsListCallback;
import com.zalvonia.database.DataRepository;
import com.zalvonia.model.CarouselItem;
import com.zalvonia.view.CarouselViewUnit;

import java.util.Date;
import java.util.List;

class CarouselLoadCallback extends NewsListCallback {
	private final FeaturedNewsListFragment owner;
	CarouselLoadCallback(FeaturedNewsListFragment owner) {
		this.owner = owner;
	}
	
	@Override
	protected void deliver(final boolean success, final int errorType,
			final List<CarouselItem> items) {
		owner.resetList();
		if (success && items != null && items.size() > 0) {
			// On the first page the category's stored carousels are replaced rather than appended
			// to, and the refresh time is recorded.
			if (owner.page == 1) {
				DataRepository.getInstance().deleteCarousels(owner.categoryId);
				DataRepository.getInstance().saveUpdateTime(owner.categoryId, new Date().getTime());
			}
			DataRepository.getInstance().saveCarousels(items, owner.categoryId);
			owner.hasHeader = true;
			// The header view is inflated only once and reused on later loads.
			if (owner.carouselView == null) {
				owner.carouselView = (CarouselViewUnit) View.inflate(owner.getActivity(), R.layout.carousel_view_unit, null);
			}
			owner.carouselView.setContent(items);
			owner.carouselView.setCategoryId(owner.categoryId);
			owner.listView.addHeaderView(owner.carouselView);
		}
		owner.requestPage(owner.page, owner.pageSize);
	}
}
