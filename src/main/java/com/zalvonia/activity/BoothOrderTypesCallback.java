/*
 * Turns the server's enterprise-type list into the names BoothOrderActivity shows. On result 1,
 * the name fields of the data array become activity.enterpriseTypes, and setupTypeSpinner rebuilds
 * the spinner from them. Network errors and parse failures change nothing visible.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BoothOrderTypesCallback implements JsonResponseListener {

    final BoothOrderActivity activity;

    BoothOrderTypesCallback(BoothOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray array;
            JSONObject obj;

            // The result field must hold a JSON integer, since the value is cast straight to
            // Integer.
            int result = (Integer) response.get("result");
            // Only result 1 with a non-empty data array replaces enterpriseTypes and rebuilds the
            // spinner; otherwise the old names stay.
            if (1 == result) {
                array = response.getJSONArray("data");
                if (array != null && array.length() > 0) {
                    activity.enterpriseTypes = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        obj = array.getJSONObject(i);
                        // An entry without a name leaves a null slot, so the array keeps the
                        // server's order and length.
                        if (!obj.isNull("name"))
                            activity.enterpriseTypes[i] = obj.getString("name");
                    }
                    activity.setupTypeSpinner();
                }
            }
        } catch (JSONException e) {
            // If a JSONException is thrown part-way through the loop, enterpriseTypes has already
            // been replaced and is only partly filled, and setupTypeSpinner is skipped.
            e.printStackTrace();
        }
    }

    /**
     * Request errors are dropped, and the spinner keeps whatever names it had.
     */
    @Override
    public void onError(int error) {
    }

}
