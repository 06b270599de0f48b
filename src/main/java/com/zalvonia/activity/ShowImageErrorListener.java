/*
 * Receives image request errors for the viewer and ignores them, so a failed request leaves the
 * screen as it was.
 */
package com.zalvonia.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShowImageErrorListener implements Response.ErrorListener {

    final ShowImageActivity activity;

    ShowImageErrorListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

}
