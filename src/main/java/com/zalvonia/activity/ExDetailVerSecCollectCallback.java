/*
 * Handles the reply to a collect toggle from ExDetailVerSecActivity; only a result of 1 changes
 * anything. With data 1 it shows the collected text and icon and a success toast. With any other
 * data it shows the uncollected text, collect_black_icon and a cancelled toast. Unlike
 * ExDetailCollectCallback, a result other than 1 or a JSON error gives the user no feedback.
 */
package com.zalvonia.activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.zalvonia.callback.JsonResponseListener;

class ExDetailVerSecCollectCallback implements JsonResponseListener {

    final ExDetailVerSecActivity activity;

    ExDetailVerSecCollectCallback(ExDetailVerSecActivity acty) {
        activity = acty;
    }

    @Override
    public void onResponse(JSONObject result) {
        try {
            if (((Integer) result.get("result")) == 1) {
                int data = ((Integer) result.get("data"));
                if (data == 1) {
                    activity.collectText.setText(activity
                            .getResources().getString(R.string.vl_has_collect));
                    activity.collectImage.setImageDrawable(activity
                            .getResources().getDrawable(
                                    R.drawable.hascollect_icon));
                    Toast.makeText(activity, "收藏成功!", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    activity.collectText.setText(activity
                            .getResources().getString(R.string.vl_collect));
                    // collect_black_icon matches the icon that ExDetailVerSecCollectStateCallback
                    // uses, so a toggle and a state query show the same uncollected look.
                    activity.collectImage.setImageDrawable(activity
                            .getResources().getDrawable(
                                    R.drawable.collect_black_icon));
                    Toast.makeText(activity, "已取消收藏!", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors are ignored, so the text and icon keep their previous state.
     */
    @Override
    public void onError(int code) {
    }
}
