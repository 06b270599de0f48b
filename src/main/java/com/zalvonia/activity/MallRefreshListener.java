/*
 * Starting a refresh here also drops the category's cached carousels and contents. The reload
 * therefore begins with no stored data.
 */
package com.zalvonia.activity;

import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.database.DataRepository;
import com.yalantis.phoenix.PullToRefreshView;

/**
 * Listener whose onRefresh() restarts loading of the mall category page, starting from its carousel
 * images.
 */
class MallRefreshListener implements PullToRefreshView.OnRefreshListener {

    final MallMainSecActivity activity;

    MallRefreshListener(MallMainSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshView.setRefreshing(true);
        DataRepository.getInstance().deleteCarousels(activity.categoryId);
        DataRepository.getInstance().deleteCategoryContents(activity.categoryId);
        // The answer goes to carouselCallback, which in turn requests the category contents.
        ZalvoniaApi.getInstance().searchTitleImages(activity,
                activity.carouselCallback, activity.categoryId);
    }
}
