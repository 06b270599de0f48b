/*
 * Handles the reply to a collect toggle on EXHibitionDetailSubActivity, updating its collect label
 * and icon and showing a toast. Unlike the DetailBaseActivity version, the uncollected state uses
 * the collect_black_icon drawable.
 */
package com.zalvonia.activity;

import android.widget.Toast;

import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class DetailSubCollectListener implements JsonResponseListener {

    final EXHibitionDetailSubActivity activity;

    DetailSubCollectListener(EXHibitionDetailSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int result = (Integer)response.get("result");
            // Views change only when result is 1. A data value of 1 then means collected, and any
            // other value means not collected.
            if (result == 1) {
                int value = (Integer)response.get("data");// 操作是否成功
                if (value == 1) {
                    activity.collectText
                      .setText(activity.getResources().getString(R.string.vl_has_collect));
                    activity.collectImage
                      .setImageDrawable(activity.getResources().getDrawable(R.drawable.hascollect_icon));
                    Toast.makeText(activity, "收藏成功!", Toast.LENGTH_SHORT).show();
                } else {
                    activity.collectText.setText(activity.getResources().getString(R.string.vl_collect));
                    // This drawable matches the one DetailSubCollectStateListener uses, so both
                    // paths show the same uncollected look.
                    activity.collectImage.setImageDrawable(activity.getResources().getDrawable(
                      R.drawable.collect_black_icon));
                    Toast.makeText(activity, "已取消收藏!", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // A missing key throws JSONException and skips the view update.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode) {

    }
}
