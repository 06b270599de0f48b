/*
 * Receives the mall category's contents and featured events. It ends the pull-to-refresh state and
 * replaces the in-memory list and the cached contents. It records the update time, then renders
 * the contents. The featured events fill a separate ads container, or hide it when there are none.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.database.DataRepository;
import com.zalvonia.callback.RecommendListCallback;
import com.zalvonia.model.Event;
import com.zalvonia.view.CarouselAdsUnit;

import java.util.Date;
import java.util.List;

class MallAdsCallback extends RecommendListCallback {

    final MallMainSecActivity activity;

    MallAdsCallback(MallMainSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code) {
        // Stops the refresh spinner on network errors so the pull gesture does not stay stuck.
        activity.refreshView.setRefreshing(false);
    }

    @Override
    protected void deliver(boolean success, int code, List<Event> ads) {
        // The spinner is stopped before the success check, so it ends on both outcomes.
        activity.refreshView.setRefreshing(false);
        // A failed delivery (ads null) keeps the cached contents and views.
        if (!success) {
            return;
        }
        // adList is replaced, not appended, so it mirrors exactly the latest delivery.
        activity.adList.clear();
        activity.adList.addAll(ads);
        // Stored contents are deleted before saving so the category cache holds only this
        // delivery. The update time is saved alongside.
        DataRepository.getInstance().deleteCategoryContents(activity.categoryId);
        DataRepository.getInstance().saveUpdateTime(activity.categoryId, new Date().getTime());
        DataRepository.getInstance().saveCategoryContents(ads, activity.categoryId);
        activity.showAds(ads);
    }

    @Override
    protected void deliverFeatured(List<Event> events) {
        if (events != null && events.size() > 0) {
            // A new ads unit is inflated on every delivery. Removing the old views first keeps one
            // unit in the container.
            CarouselAdsUnit adsUnit = (CarouselAdsUnit) View
                    .inflate(activity, R.layout.carousel_ads_unit, null);
            adsUnit.setContent(events);
            activity.adsContainer.removeAllViews();
            activity.adsContainer.addView(adsUnit);
            activity.adsContainer.setVisibility(View.VISIBLE);
        } else {
            // Null or empty events hide the container instead of leaving stale ads visible.
            activity.adsContainer.setVisibility(View.GONE);
        }
    }
}
