/*
 * Handles the carousel result of refreshNews. It clears the list, and on a non-empty success it
 * replaces the cached carousel, stamps the refresh time and attaches the header. It then requests
 * the first contents page.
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

class NewsRefreshCallback extends NewsListCallback {
	NewsListFragment fragment;

	NewsRefreshCallback(NewsListFragment frag) {
		fragment = frag;
	}

	@Override
	protected void deliver(boolean isOk, int errorType, List<CarouselItem> items) {
		// Sets page back to 1, so the load below and NewsLoadMoreCallback treat this as a fresh
		// first page.
		fragment.clearList();

		if (isOk && items != null && items.size() > 0) {
			fragment.hasCachedData = true;
			if (fragment.page == 1) {
				// The saved time is what onResume later passes to isOlderThanHour; an empty or
				// failed result leaves both the time and hasCachedData unchanged.
				DataRepository.getInstance().deleteCarousels(fragment.categoryId);
				DataRepository.getInstance().saveUpdateTime(fragment.categoryId, (new Date()).getTime());
			}
			DataRepository.getInstance().saveCarousels(items, fragment.categoryId);
			fragment.hasHeader = true;
			if (fragment.carouselView == null) {
				fragment.carouselView = (CarouselViewUnit)View.inflate(fragment.getActivity(), R.layout.carousel_view_unit, null);
			}
			fragment.carouselView.setContent(items);
			// Since clearList removed any old header, at most one carousel header is attached.
			fragment.listView.addHeaderView(fragment.carouselView);
		}

		// The list contents are requested after the carousel, whatever its result.
		fragment.loadPage(fragment.page, fragment.pageSize);
	}

}
