/*
 * Handles the response to toggling a news item's collected state. It swaps the collect icon and
 * shows a matching toast based on the returned state.
 */
package com.zalvonia.activity;

import android.widget.Toast;

import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class CollectToggleCallback implements JsonResponseListener {

    final NewsDetailActivity activity;

    CollectToggleCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Only result 1 changes the UI; any other result leaves the icon as it was and shows
            // nothing.
            if (1 == (Integer) response.get("result")) {
                // data 1 means the item is now collected; any other value is treated as not
                // collected.
                if (1 == (Integer) response.get("data")) {
                    activity.collectImage.setImageDrawable(activity.getResources()
                            .getDrawable(R.drawable.hascollect_icon));
                    Toast.makeText(activity, "收藏成功!",
                            Toast.LENGTH_SHORT).show();
                } else {
                    activity.collectImage.setImageDrawable(activity.getResources()
                            .getDrawable(R.drawable.collect_gray_icon));
                    Toast.makeText(activity, "已取消收藏!",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
