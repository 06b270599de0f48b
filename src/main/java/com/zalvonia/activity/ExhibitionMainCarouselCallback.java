/*
 * Handles the carousel load for ExhibitionMainActivity and then starts the lesson list. It resets
 * the activity's data, caches a non-empty carousel under key "0" and shows it as a list header.
 * Whatever the outcome, it then calls loadPage with the current page.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.callback.NewsListCallback;
import com.zalvonia.database.DataRepository;
import com.zalvonia.model.CarouselItem;
import com.zalvonia.view.CarouselViewUnit;

import java.util.Date;
import java.util.List;

class ExhibitionMainCarouselCallback extends NewsListCallback {

    final ExhibitionMainActivity activity;

    ExhibitionMainCarouselCallback(ExhibitionMainActivity acty) {
        activity = acty;
    }

    @Override
    protected void deliver(boolean isSuccess, int code, List<CarouselItem> carouselItems) {
        activity.resetData();
        if (isSuccess) {
            if (carouselItems != null && carouselItems.size() > 0) {
                // fromCache is set only here, for a successful non-empty carousel.
                activity.fromCache = true;
                // On page 1 the stored carousels and the update time for "0" are replaced before
                // the new items are saved; on later pages the items are added to what is stored.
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
                // hasCarousel true makes ExhibitionMainItemClickListener shift every tapped
                // position down by one to skip this header.
                activity.listView.addHeaderView(activity.carouselView);
            }
        } else {// 获取轮播内容失败
            // On failure no header is added, so list positions map straight onto exhibitions.
            activity.hasCarousel = false;
        }
        activity.loadPage(activity.page);
    }
}
