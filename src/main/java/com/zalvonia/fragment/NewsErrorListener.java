package com.zalvonia.fragment;

class NewsErrorListener implements com.b.a.r.a_2 {
	NewsListFragment fragment;

	NewsErrorListener(NewsListFragment frag) {
		fragment = frag;
	}

	@Override
	public void a(com.b.a.w error) {
		// Only stops the refresh indicator. The list keeps whatever it already showed.
		fragment.refreshView.setRefreshing(false);
	}

}
