/*
 * On pull-to-refresh, calls resetSearch and then search on the company search result activity, in
 * that order.
 */
package com.zalvonia.activity;

import com.yalantis.phoenix.PullToRefreshView;

class CompanySearchRefreshListener implements PullToRefreshView.OnRefreshListener {
    final CompanySearchResultActivity activity;

    CompanySearchRefreshListener(CompanySearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.resetSearch();
        activity.search();
    }
}
