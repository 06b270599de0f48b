/*
 * Volley error listener for the comment list. It stops the refresh spinner and turns off further
 * paging, so a failed load ends both pull-to-refresh and load-more.
 */
package com.zalvonia.activity;

import com.android.volley.Response;

class MyCommentErrorCallback implements Response.ErrorListener {

    final MyCommentActivity activity;

    MyCommentErrorCallback(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.pullToRefreshView.setRefreshing(false);
        activity.listView.setHasMoreItems(false);
    }
}
