/*
 * Shows on the product detail screen whether the product is collected. With result 1, data 1 sets
 * the has-collected button text and highlighted icon; any other data value sets the collect text
 * and plain icon.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class ProductCollectStatusCallback implements JsonResponseListener	{

	final ProductDetailActivity activity;
	
	ProductCollectStatusCallback(ProductDetailActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		try {
			Integer result = (Integer) response.get("result");
			// Other results change nothing and show no message, unlike
			// ProductCollectToastCallback, which toasts on every outcome.
			if(result == 1)	{
				Integer data = (Integer) response.get("data");
				if(data == 1)	{
					activity.collectButton.setText(activity.getResources().getString(R.string.vl_has_collect));
					activity.collectImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.hascollect_icon));
				}	else {
					activity.collectButton.setText(activity.getResources().getString(R.string.vl_collect));
					activity.collectImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect_icon));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int statusCode) {
	}

}
