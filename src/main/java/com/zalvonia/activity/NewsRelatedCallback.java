/*
 * Receives related news for the article screen. One item is shown as a large news unit and several
 * as a product-about list. The related section and its label become visible only when something
 * arrives.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.callback.NewsListListener;
import com.zalvonia.model.NewsItem2;
import com.zalvonia.view.NewsBigUnit;
import com.zalvonia.view.ProductAboutUnit;

import java.util.List;

class NewsRelatedCallback extends NewsListListener {

    final NewsDetailActivity activity;

    NewsRelatedCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliverNews(boolean success, int code, List<NewsItem2> data) {
        // Nothing changes unless success is true and the list is non-empty; the container keeps
        // its previous visibility.
        if (success && data != null && data.size() > 0) {
            // Exactly one item uses the big-unit layout; two or more use the list layout.
            if (data.size() == 1) {
                NewsBigUnit newsBigUnit = (NewsBigUnit) View
                        .inflate(activity, R.layout.news_big_unit, null);
                newsBigUnit.setProductAbout(data.get(0));
                // The new view is added without clearing the container, so repeated deliveries
                // append units.
                activity.productAboutContainer.addView(newsBigUnit);
            } else {
                ProductAboutUnit productAboutUnit = (ProductAboutUnit) View
                        .inflate(activity, R.layout.product_about_unit, null);
                productAboutUnit.setContent(data);
                activity.productAboutContainer.addView(productAboutUnit);
            }
            activity.productAboutContainer.setVisibility(View.VISIBLE);
            activity.productAboutText.setVisibility(View.VISIBLE);
        }
    }
}
