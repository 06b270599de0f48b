/*
 * Reads the pre-order flag from the server into ExDetailVerSecActivity.canReserve and greys
 * positionOrderLayout when reserving is not allowed.
 */
package com.zalvonia.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.zalvonia.callback.JsonResponseListener;

class ExDetailVerSecPreOrderCallback implements JsonResponseListener {

    final ExDetailVerSecActivity activity;

    ExDetailVerSecPreOrderCallback(ExDetailVerSecActivity acty) {
        activity = acty;
    }

    @Override
    public void onResponse(JSONObject result) {
        try {
            // getInt and getJSONObject throw JSONException when the key is missing, which skips
            // both the flag update and the recolour.
            int rtn = result.getInt("result");
            if (rtn == 1) {
                JSONObject object = result.getJSONObject("data");
                activity.canReserve = object.getBoolean("preOrder");
                // Only false changes the layout; true leaves the background as it is, so it won't
                // undo an earlier grey.
                if (!activity.canReserve) {
                    activity.positionOrderLayout
                            .setBackgroundColor(activity
                                    .getResources()
                                    .getColor(R.color.vl_grey));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code) {
    }
}
