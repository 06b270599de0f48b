/*
 * On a Volley error, ExhibitionMainActivity only stops its pull-to-refresh spinner; page, data and
 * list state stay as they were.
 */
package com.zalvonia.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ExhibitionMainErrorListener implements Response.ErrorListener {

    final ExhibitionMainActivity activity;

    ExhibitionMainErrorListener(ExhibitionMainActivity acty) {
        activity = acty;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.refreshView.setRefreshing(false);
    }
}
