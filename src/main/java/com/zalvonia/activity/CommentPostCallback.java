/*
 * Handles the server reply after posting a comment. Only when both result and data equal 1 is the
 * keyboard hidden, the input cleared, a toast shown and the list reset and reloaded; a result
 * other than 1 shows a failure toast.
 */
package com.zalvonia.activity;

import android.widget.Toast;

import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class CommentPostCallback implements JsonResponseListener {

    final CommentListActivity activity;

    CommentPostCallback(CommentListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(JSONObject response) {
        try {
            int result = (Integer) response.get("result");
            if (result == 1) {
                int commentResult = (Integer) response.get("data");
                // With result 1 but data other than 1, no toast appears and the input is kept.
                if (commentResult == 1) {
                    activity.inputMethodManager.hideSoftInputFromWindow(activity.commentEdit.getWindowToken(), 0);

                    activity.commentEdit.setText("");
                    Toast.makeText(activity, "评论成功!", Toast.LENGTH_SHORT).show();
                    // Reset comes before reload so the list is rebuilt from page 1 and includes
                    // the new comment.
                    activity.resetList();
                    activity.loadComments();
                }
            }
            else {
                Toast.makeText(activity, "评论失败,请重试!", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int error) {
    }
}
