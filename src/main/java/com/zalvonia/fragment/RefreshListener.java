/*
 * Forwards a pull-to-refresh gesture to the fragment's requestNews, the only work done on refresh.
 */
package com.zalvonia.fragment;

import com.yalantis.phoenix.PullToRefreshView;

class RefreshListener implements PullToRefreshView.OnRefreshListener {
    final FeaturedNewsListFragment fragment;

    RefreshListener(FeaturedNewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestNews();
    }
}
