/*
 * Handles the reply to a collect or uncollect request on the company detail screen, setting the
 * collect button text and icon from the returned data and always showing exactly one toast. The
 * message starts as the generic failure text and is replaced only on a parsed result of 1 or a
 * JSON error.
 */
package com.zalvonia.activity;

import android.widget.Toast;

import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyCollectCallback implements JsonResponseListener {

    final CompanyDetailActivity activity;

    CompanyCollectCallback(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        String result = "操作失败,请重试!";
        try {
            int code = (Integer) response.get("result");
            if (code == 1) {
                int d = (Integer) response.get("data");
                // A data value of 1 means the company is now collected; any other value is taken
                // as uncollected.
                if (d == 1) {
                    result = "收藏成功!";
                    activity.collectButton.setText(activity.getResources().getString(R.string.vl_has_collect));
                    activity.collectImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.hascollect_icon));
                }
                else {
                    result = "取消收藏成功!";
                    activity.collectButton.setText(activity.getResources().getString(R.string.vl_collect));
                    activity.collectImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect_icon));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = "服务器错误,请稍后重试!";
        }

        Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int error) {
    }
}
