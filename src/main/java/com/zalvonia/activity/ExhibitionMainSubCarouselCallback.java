/*
 * Handles the carousel reply for ExhibitionMain_Activity and then starts the lesson list. It
 * resets data, caches a non-empty carousel under key "0" and shows it as a list header. On the
 * first pass it attaches the adapter and footer, and in every case it calls loadPage with the
 * current page.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.callback.NewsListCallback;
import com.zalvonia.database.DataRepository;
import com.zalvonia.model.CarouselItem;
import com.zalvonia.view.CarouselViewUnit;

import java.util.Date;
import java.util.List;

class ExhibitionMainSubCarouselCallback extends NewsListCallback {

    final ExhibitionMain_Activity activity;

    ExhibitionMainSubCarouselCallback(ExhibitionMain_Activity acty) {
        activity = acty;
    }

    @Override
    protected void deliver(boolean isSuccess, int code, List<CarouselItem> carouselItems) {
        activity.resetData();
        if (isSuccess) {

            if (carouselItems != null && carouselItems.size() > 0) {
                // On page 1 the stored carousels and the update time for "0" are replaced before
                // saving; on later pages the new items are added.
                if (activity.page == 1) {
                    DataRepository.getInstance().deleteCarousels("0");
                    DataRepository.getInstance().saveUpdateTime("0", new Date().getTime());
                }
                DataRepository.getInstance().saveCarousels(carouselItems, "0");
                activity.hasCarousel = true;
                if (activity.carouselView == null) {
                    activity.carouselView = (CarouselViewUnit) View.inflate(activity, R.layout.carousel_view_unit, null);
                }
                activity.carouselView.setContent(carouselItems);
                // On the first pass the header is added before setAdapter, which ListView on older
                // Android versions requires.
                activity.listView.addHeaderView(activity.carouselView);
            }
        } else {// 获取轮播内容失败
            activity.hasCarousel = false;
        }
        // fromCache is set true just below, so later calls skip setAdapter and the footer unless
        // fromCache has been set back to false.
        if (!activity.fromCache) {
            activity.listView.setAdapter(activity.adapter);
            activity.setFooterVisible(true);
        }
        activity.fromCache = true;
        activity.loadPage(activity.page);

    }
}
