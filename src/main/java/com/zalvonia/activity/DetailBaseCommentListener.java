/*
 * Handles the server reply to posting a comment from a DetailBaseActivity. On success it hides the
 * soft keyboard, empties the comment box and shows a toast; on a failed result it shows a retry
 * toast.
 */
package com.zalvonia.activity;

import android.widget.Toast;

import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class DetailBaseCommentListener implements JsonResponseListener {

    final DetailBaseActivity activity;

    DetailBaseCommentListener(DetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int result = (Integer)response.get("result");
            // There are three outcomes: result 1 with data 1 clears the input, result 1 with any
            // other data changes nothing visible, and any other result shows the failure toast.
            if (result == 1) {
                int value = (Integer)response.get("data");// 操作是否成功
                if (value == 1) {
                    activity.inputMethodManager.hideSoftInputFromWindow(activity.commentEdit
                      .getWindowToken(), 0);
                    activity.commentEdit.setText("");
                    Toast.makeText(activity, "评论成功!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "评论失败,请重试!", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode) {

    }
}
