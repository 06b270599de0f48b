/*
 * A pull gesture on the refresh view runs the same path as a stale-cache refresh in onResume.
 */
package com.zalvonia.fragment;

import com.yalantis.phoenix.PullToRefreshView;

class NewsRefreshListener implements PullToRefreshView.OnRefreshListener {
	NewsListFragment fragment;

	NewsRefreshListener(NewsListFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onRefresh() {
		fragment.refreshNews();
	}

}
