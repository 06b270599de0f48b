/*
 * Applies the collect state queried from the server to ExDetailActivity's button text and icon,
 * with no toast. A result of 1 with data 1 shows the collected state, and any other data value
 * shows the uncollected state. Any other result changes nothing, and so does a missing key, which
 * only prints a stack trace.
 */
package com.zalvonia.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.zalvonia.callback.JsonResponseListener;

class ExDetailCollectStateCallback implements JsonResponseListener {

    final ExDetailActivity activity;

    ExDetailCollectStateCallback(ExDetailActivity acty) {
        activity = acty;
    }

    @Override
    public void onResponse(JSONObject result) {
        try {
            if (1 == ((Integer) result.get("result"))) {
                // 查询操作成功
                int data = ((Integer) result.get("data"));
                if (data == 1) {
                    activity.collectButton.setText(activity
                            .getResources().getString(R.string.vl_has_collect));
                    activity.collectImage.setImageDrawable(activity
                            .getResources().getDrawable(
                                    R.drawable.hascollect_icon));
                } else {
                    activity.collectButton.setText(activity
                            .getResources().getString(R.string.vl_collect));
                    activity.collectImage.setImageDrawable(activity
                            .getResources().getDrawable(
                                    R.drawable.collect_icon));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors are ignored, so the button keeps whatever text and icon the layout gave it.
     */
    @Override
    public void onError(int code) {
    }
}
