package com.zalvonia.activity;

import com.yalantis.phoenix.PullToRefreshView;

/**
 * Pull-to-refresh on ExhibitionMain_Activity calls loadData; the list callback and error listener
 * in this package stop the spinner.
 */
class ExhibitionMainSubRefreshListener implements PullToRefreshView.OnRefreshListener {

    final ExhibitionMain_Activity activity;

    ExhibitionMainSubRefreshListener(ExhibitionMain_Activity acty) {
        activity = acty;
    }

    @Override
    public void onRefresh() {
        activity.loadData();
    }
}
