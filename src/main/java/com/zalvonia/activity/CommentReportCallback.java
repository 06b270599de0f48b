/*
 * Turns the server reply to a comment report into a toast. With result 1, data 2 gives the success
 * message, data 1 the message that reports came too close together, and any other data value the
 * failure message; a result other than 1 or a JSON error also ends in the failure message.
 */
package com.zalvonia.activity;

import android.widget.Toast;

import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class CommentReportCallback implements JsonResponseListener {

    final CommentListActivity activity;

    CommentReportCallback(CommentListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(JSONObject response) {
        try {
            int result = (Integer) response.get("result");
            if (result == 1) {
                // getInt also accepts a numeric string, unlike the Integer cast used for result.
                int commentResult = response.getInt("data");
                if (commentResult == 2) {
                    Toast.makeText(activity, "举报成功!", Toast.LENGTH_SHORT).show();
                }
                else if (commentResult == 1) {
                    Toast.makeText(activity, "举报间隔时间过短!", Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(activity, "举报失败!", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(activity, "举报失败!", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "举报失败!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int error) {
    }
}
