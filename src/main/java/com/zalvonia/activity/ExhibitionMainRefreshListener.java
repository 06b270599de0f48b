package com.zalvonia.activity;

import com.yalantis.phoenix.PullToRefreshView;

/**
 * Pull-to-refresh on ExhibitionMainActivity simply calls loadData; the list callback and error
 * listener in this package stop the spinner.
 */
class ExhibitionMainRefreshListener implements PullToRefreshView.OnRefreshListener {

    final ExhibitionMainActivity activity;

    ExhibitionMainRefreshListener(ExhibitionMainActivity acty) {
        activity = acty;
    }

    @Override
    public void onRefresh() {
        activity.loadData();
    }
}
