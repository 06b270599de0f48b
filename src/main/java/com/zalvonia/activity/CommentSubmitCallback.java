/*
 * Handles the server reply to a submitted news comment. On result 1 with data 1, it hides the
 * keyboard, clears the comment box and shows a success toast. It then makes the comments container
 * visible and asks the API for the item's comments again, passing the activity's comment list
 * callback.
 */
package com.zalvonia.activity;

import android.view.View;
import android.widget.Toast;

import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class CommentSubmitCallback implements JsonResponseListener	{

	final NewsDetailActivity activity;
	
	CommentSubmitCallback(NewsDetailActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		try {
			// Any result other than 1 shows the failure toast. A missing key throws JSONException,
			// which is only printed.
			Integer result = (Integer) response.get("result");
			if(result == 1)	{
				//提交评论成功
				Integer data = (Integer) response.get("data");
				if(data == 1)	{
					//表示评论成功
					activity.inputMethodManager.hideSoftInputFromWindow(activity.commentEdit.getWindowToken(), 0);
					activity.commentEdit.setText("");
					Toast.makeText(activity, "评论成功!", Toast.LENGTH_SHORT).show();
					if(activity.commentsContainer.getVisibility() == View.GONE || activity.commentsContainer.getVisibility() == View.INVISIBLE)	{
						activity.commentsContainer.setVisibility(View.VISIBLE);
					}
					ZalvoniaApi.getInstance().getNewsComments(activity, activity.commentListCallback, activity.linkId);
				}
			}	else{
				//表示评论失败
				Toast.makeText(activity, "评论失败,请重试!", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int statusCode) {
		
	}

}
