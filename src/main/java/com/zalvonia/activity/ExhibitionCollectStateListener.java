/*
 * Applies the server's collect state to EXHibitionDetailActivity's collect label and icon without
 * a toast. It uses the same drawables as ExhibitionCollectListener.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class ExhibitionCollectStateListener implements JsonResponseListener {

    final EXHibitionDetailActivity activity;

    ExhibitionCollectStateListener(EXHibitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int value = (Integer)response.get("result");
            // Only result 1 is applied. A data value of 1 shows the collected look, and any other
            // value shows the uncollected one.
            if (1 == value) {
                int isCollected = (Integer)response.get("data");
                if (isCollected == 1) {
                    activity.collectText
                      .setText(activity.getResources().getString(R.string.vl_has_collect));
                    activity.collectImage
                      .setImageDrawable(activity.getResources().getDrawable(R.drawable.hascollect_icon));
                } else {
                    activity.collectText.setText(activity.getResources().getString(R.string.vl_collect));
                    activity.collectImage.setImageDrawable(activity.getResources().getDrawable(
                      R.drawable.collect_black_icon));
                }
            }
        } catch (JSONException e) {
            // A missing key ends here, and the views keep their current look.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode) {

    }
}
