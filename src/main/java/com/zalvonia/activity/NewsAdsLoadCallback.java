/*
 * Receives ad sections for the news detail screen. It renders a single section as a large news
 * unit and several as a product-about list, and hides the container when there are none.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.callback.AdListCallback;
import com.zalvonia.model.Section;
import com.zalvonia.view.NewsBigUnit;
import com.zalvonia.view.ProductAboutUnit;

import java.util.List;

class NewsAdsLoadCallback extends AdListCallback {

    final NewsDetailActivity activity;

    NewsAdsLoadCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void deliver(boolean success, List<Section> data) {
        // When success is false, the container keeps its previous visibility and content.
        if (success) {
            if (data != null && data.size() > 0) {
                // Exactly one section uses the big-unit layout; two or more use the list layout.
                if (data.size() == 1) {
                    NewsBigUnit newsBigUnit = (NewsBigUnit) View
                            .inflate(activity, R.layout.news_big_unit, null);
                    newsBigUnit.setAdsContent(data.get(0));
                    // Views are added without removing earlier ones, so each successful non-empty
                    // delivery appends another unit to the container.
                    activity.adsContainer.addView(newsBigUnit);
                } else {
                    ProductAboutUnit productAboutUnit = (ProductAboutUnit) View
                            .inflate(activity, R.layout.product_about_unit, null);
                    productAboutUnit.setAdsContent(data);
                    activity.adsContainer.addView(productAboutUnit);
                }
                activity.adsContainer.setVisibility(View.VISIBLE);
            } else {
                activity.adsContainer.setVisibility(View.GONE);
            }
        }
    }

}
