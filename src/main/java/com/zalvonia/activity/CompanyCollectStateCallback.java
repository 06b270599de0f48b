/*
 * Sets the company detail screen's collect button text and icon from the server's current collect
 * state, without any toast. With result 1, data 1 shows the collected look and any other data the
 * uncollected one; a result other than 1 leaves the views unchanged, and a JSON error is only
 * logged.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyCollectStateCallback implements JsonResponseListener {

    final CompanyDetailActivity activity;

    CompanyCollectStateCallback(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int result = (Integer) response.get("result");
            if (result == 1) {
                int d = (Integer) response.get("data");
                // Uses the same string and drawable pairs as CompanyCollectCallback, so both keep
                // the views consistent.
                if (d == 1) {
                    activity.collectButton.setText(activity.getResources().getString(R.string.vl_has_collect));
                    activity.collectImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.hascollect_icon));
                }
                else {
                    activity.collectButton.setText(activity.getResources().getString(R.string.vl_collect));
                    activity.collectImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect_icon));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int error) {
    }

}
