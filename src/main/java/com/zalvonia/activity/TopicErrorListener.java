/*
 * On a failed topic request, stops the pull-to-refresh spinner and marks the paging list as having
 * no more items.
 */
package com.zalvonia.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TopicErrorListener implements Response.ErrorListener {

    final TopicActivity activity;

    TopicErrorListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.refreshView.setRefreshing(false);
        activity.listView.setHasMoreItems(false);
    }

}
