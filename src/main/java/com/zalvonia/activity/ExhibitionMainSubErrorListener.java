package com.zalvonia.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On a Volley error, ExhibitionMain_Activity only stops the pull-to-refresh spinner; paging and
 * list data stay unchanged.
 */
class ExhibitionMainSubErrorListener implements Response.ErrorListener {

    final ExhibitionMain_Activity activity;

    ExhibitionMainSubErrorListener(ExhibitionMain_Activity acty) {
        activity = acty;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.refreshView.setRefreshing(false);
    }
}
