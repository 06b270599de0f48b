/*
 * Applies one page of company search results to CompanySearchResultActivity with the same paging
 * rules as the comment list: page 1 clears old rows, a full page (size equal to pageSize) keeps
 * hasMore true, and a short page or a failure ends paging. It also writes the total count line
 * built from tagName and total.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.callback.ExhibitorBriefListCallback;
import com.zalvonia.model.Promotion;

import java.util.List;

class CompanySearchLoadCallback extends ExhibitorBriefListCallback {

    final CompanySearchResultActivity activity;

    CompanySearchLoadCallback(CompanySearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void deliver(boolean result, int total, List<Promotion> promotions) {
        activity.refreshView.setRefreshing(false);
        activity.refreshView.setLastLoadTime(System.currentTimeMillis());

        if (result) {
            activity.totalCountText.setText(activity.tagName + " 共找到 " + total + " 家企业");

            if (activity.page == 1) {
                activity.adapter.removeAllItems();
            }
            activity.page++;
            activity.loading = false;

            activity.results.addAll(promotions);
            activity.listView.onFinishLoading(true, promotions);

            if (promotions.size() == activity.pageSize) {
                activity.hasMore = true;
            }
            else {
                activity.hasMore = false;
                activity.listView.setHasMoreItems(false);
            }
        }
        else {
            activity.hasMore = false;
            activity.listView.setHasMoreItems(false);
        }

        // When no results are held, the empty text is shown and both the list and the count line
        // are hidden.
        if (activity.results.size() == 0) {
            activity.emptyText.setVisibility(View.VISIBLE);
            activity.refreshView.setVisibility(View.GONE);
            activity.totalCountText.setVisibility(View.GONE);
        }
    }
}
