/*
 * Receives the JSON reply to a booth order request, reads its integer result field and passes it,
 * with the activity, to BoothOrderActivity.notifyOrderResult.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class BoothOrderResultCallback implements JsonResponseListener {

    final BoothOrderActivity activity;

    BoothOrderResultCallback(BoothOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int result = (Integer) response.get("result");

            BoothOrderActivity.notifyOrderResult(activity, result);
        } catch (JSONException e) {
            // A missing result key raises JSONException, which is only logged, so no result is
            // reported.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int error) {
    }
}
