/*
 * Sets ExDetailVerSecActivity's collectText and collectImage from a queried collect state, with no
 * toast. A result of 1 with data 1 shows the collected state, and any other data shows the
 * uncollected state with collect_black_icon. Any other result, or a missing key, leaves both views
 * untouched.
 */
package com.zalvonia.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.zalvonia.callback.JsonResponseListener;

class ExDetailVerSecCollectStateCallback implements JsonResponseListener {

    final ExDetailVerSecActivity activity;

    ExDetailVerSecCollectStateCallback(ExDetailVerSecActivity acty) {
        activity = acty;
    }

    @Override
    public void onResponse(JSONObject result) {
        try {
            if (1 == ((Integer) result.get("result"))) {
                // 查询操作成功
                int data = ((Integer) result.get("data"));
                if (data == 1) {
                    activity.collectText.setText(activity
                            .getResources().getString(R.string.vl_has_collect));
                    activity.collectImage.setImageDrawable(activity
                            .getResources().getDrawable(
                                    R.drawable.hascollect_icon));
                } else {
                    activity.collectText.setText(activity
                            .getResources().getString(R.string.vl_collect));
                    // The black icon here is the same one the toggle callback uses for the
                    // uncollected state.
                    activity.collectImage.setImageDrawable(activity
                            .getResources().getDrawable(
                                    R.drawable.collect_black_icon));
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
