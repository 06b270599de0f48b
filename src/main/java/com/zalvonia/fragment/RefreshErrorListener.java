/*
 * Volley error handler for the featured news fragment; it stops the pull-to-refresh spinner when a
 * request fails.
 */
package com.zalvonia.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RefreshErrorListener implements Response.ErrorListener {
	private final FeaturedNewsListFragment owner;
	RefreshErrorListener(FeaturedNewsListFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		owner.refreshView.setRefreshing(false);
	}
	
}
