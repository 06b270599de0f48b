/*
 * Handles each page of the user's product list. It appends the page and decides from its size
 * whether more pages exist. A full page (size equal to pageSize) keeps paging on; a shorter page
 * or a failure stops it.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.ProductListParser;
import com.zalvonia.model.MyProduct;

import java.util.List;

class MyProductListCallback extends ProductListParser {

    final MyProductActivity activity;

    MyProductListCallback(MyProductActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onLoaded(boolean success, int code, List<MyProduct> data) {
        if (success) {
            // On page 1, resetList and adapter.removeAllItems() run before anything is appended.
            if (activity.page == 1) {
                activity.resetList();
                activity.adapter.removeAllItems();
            }
            // page advances only on success, so a failed page is requested again with the same
            // number.
            activity.page++;
            // Clearing loading lets the paging listener request the next page.
            activity.loading = false;
            activity.products.addAll(data);
            activity.listView.onFinishLoading(true, data);
            if (data.size() == activity.pageSize) {
                activity.hasMore = true;
            } else {
                activity.hasMore = false;
                activity.listView.setHasMoreItems(false);
            }
        } else {
            activity.hasMore = false;
            activity.listView.setHasMoreItems(false);
        }
    }
}
