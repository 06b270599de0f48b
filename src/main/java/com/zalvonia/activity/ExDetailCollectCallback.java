/*
 * Handles the server's reply to a collect or uncollect request from ExDetailActivity. A result of
 * 1 means the request worked, and data then gives the new state: 1 is collected, and any other
 * value is not collected. That state sets collectButton's text and collectImage's icon. Every path
 * ends in exactly one toast, including a failed result and a JSON error.
 */
package com.zalvonia.activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.zalvonia.callback.JsonResponseListener;

class ExDetailCollectCallback implements JsonResponseListener {

    final ExDetailActivity activity;

    ExDetailCollectCallback(ExDetailActivity acty) {
        activity = acty;
    }

    @Override
    public void onResponse(JSONObject result) {
        String message;
        try {
            // The value must arrive as an Integer for this cast; a missing "result" or "data" key
            // makes get throw JSONException, which the catch turns into the server-error toast.
            if (((Integer) result.get("result")) == 1) {
                int data = ((Integer) result.get("data"));
                if (data == 1) {
                    // 收藏成功
                    activity.collectButton.setText(activity
                            .getResources().getString(R.string.vl_has_collect));
                    activity.collectImage.setImageDrawable(activity
                            .getResources().getDrawable(
                                    R.drawable.hascollect_icon));
                    message = "收藏成功!";
                } else {
                    // 取消收藏
                    activity.collectButton.setText(activity
                            .getResources().getString(R.string.vl_collect));
                    activity.collectImage.setImageDrawable(activity
                            .getResources().getDrawable(
                                    R.drawable.collect_icon));
                    message = "已取消收藏!";
                }
            } else {
                message = "操作失败,请重试!";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            message = "服务器错误,请稍后重试!";
        }
        // message is assigned on each branch above, so it is always set when this toast is shown.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Network errors get no toast and leave the button and icon as they were.
     */
    @Override
    public void onError(int code) {
    }
}
