/*
 * Handles the reply to toggling a product's collected state. It updates the button text and icon
 * the same way the status callback does, then ends with one toast describing the outcome.
 */
package com.zalvonia.activity;

import android.widget.Toast;

import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class ProductCollectToastCallback implements JsonResponseListener	{

	final ProductDetailActivity activity;
	
	ProductCollectToastCallback(ProductDetailActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		// Every branch of the try and catch assigns message before the toast: data 1 gives the
		// collected text, other data the uncollected text, a result other than 1 the retry text,
		// and a JSON parse failure the server-error text.
		String message = null;
		try {
			Integer result = (Integer) response.get("result");
			if(result == 1)	{
				Integer data = (Integer) response.get("data");
				if(data == 1)	{
					message = "收藏成功!";
					activity.collectButton.setText(activity.getResources().getString(R.string.vl_has_collect));
					activity.collectImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.hascollect_icon));
				}	else {
					message = "取消收藏成功!";
					activity.collectButton.setText(activity.getResources().getString(R.string.vl_collect));
					activity.collectImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect_icon));
				}
			}	else{
				message = "操作失败,请重试!";
			}
		} catch (JSONException e) {
			e.printStackTrace();
			message = "服务器错误,请稍后重试!";
		}
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(int statusCode) {
	}

}
