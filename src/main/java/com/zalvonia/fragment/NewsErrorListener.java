/*
 * When a Volley request fails, stops the pull-to-refresh spinner. refreshNews registers it with
 * the API before the carousel request.
 */
package com.zalvonia.fragment;

class NewsErrorListener implements com.android.volley.Response.ErrorListener {
	NewsListFragment fragment;

	NewsErrorListener(NewsListFragment frag) {
		fragment = frag;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		fragment.refreshView.setRefreshing(false);
	}

}
