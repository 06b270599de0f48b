/*
 * Receives the carousel items for a mall category. It refreshes the cached carousel and its view,
 * then starts the category contents load. This chains the page load: the carousel is fetched
 * first, and this callback always triggers the contents request, whose answer goes to
 * activity.adsCallback.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.database.DataRepository;
import com.zalvonia.callback.NewsListCallback;
import com.zalvonia.model.CarouselItem;
import com.zalvonia.view.CarouselViewUnit;

import java.util.List;

class CarouselLoadCallback extends NewsListCallback {

    final MallMainSecActivity activity;

    CarouselLoadCallback(MallMainSecActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void deliver(boolean success, int code, List<CarouselItem> newses) {
        // The carousel cache and view change only when the call succeeded and the list is non-empty.
        if (success && newses != null && newses.size() > 0) {
            // Only a non-empty successful list marks cached data and replaces the stored
            // carousels. Deleting before saving keeps exactly one copy per category.
            activity.hasCachedData = true;
            DataRepository.getInstance().deleteCarousels(activity.categoryId);
            DataRepository.getInstance().saveCarousels(newses, activity.categoryId);
            // The carousel view is inflated once and reused; later deliveries only replace its
            // content.
            if (null == activity.carousel) {
                activity.carousel = (CarouselViewUnit) View
                        .inflate(activity, R.layout.carousel_view_unit, null);
            }
            activity.carousel.setContent(newses);
            activity.carousel.setCategoryId(activity.categoryId);
            // Clearing the container first keeps a single carousel view in it after repeated
            // refreshes.
            activity.carouselContainer.removeAllViews();
            activity.carouselContainer.addView(activity.carousel);
        }
        // Runs whether or not the carousel succeeded, so page 1 with 20 items is always requested
        // for the category.
        ZalvoniaApi.getInstance().searchCategoryContents(activity, activity.adsCallback, 1, 20,
                activity.categoryId);
    }
}
