/*
 * Gets the splash image address and hands it to AddProductActivity's loadGuideImage. On a good
 * reply, the first entry's file URL is saved under guide_image and loaded. A failed result or a
 * JSON error falls back to the last saved address, which is loaded only if one is stored.
 */
package com.zalvonia.activity;

import android.content.SharedPreferences;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SplashImageCallback implements JsonResponseListener	{

	final AddProductActivity activity;
	
	SplashImageCallback(AddProductActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		try {
			Integer result = (Integer) response.get("result");
			if(result == 1)	{
				JSONArray data = response.getJSONArray("data");
				// An empty data array makes get(0) throw JSONException, which lands in the
				// saved-address fallback.
				JSONObject obj = (JSONObject) data.get(0);
				String splashUrl = obj.getString("fileUrl");
				// A URL without http is treated as a path and prefixed with a fixed host, so the
				// saved address is always absolute.
				if(!splashUrl.contains("http"))	{
					splashUrl = "http://app-host.example"+obj.getString("fileUrl");
				}
				//更新闪屏图
				SharedPreferences.Editor editor = ZalvoniaApplication.preferences.edit();
				editor.putString("guide_image", splashUrl);
				editor.commit();
				activity.loadGuideImage(splashUrl);
			}	else{
				//更新闪屏图出现问题 那么从本地获取闪屏图地址
				String splashUrl = ZalvoniaApplication.preferences.getString("guide_image", "");
				if(splashUrl != null && !StringUtils.getInstance().isEmpty(splashUrl))	{
					activity.loadGuideImage(splashUrl);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			//更新闪屏图出现问题 那么从本地获取闪屏图地址
			String splashUrl = ZalvoniaApplication.preferences.getString("guide_image", "");
			if(splashUrl != null && !StringUtils.getInstance().isEmpty(splashUrl))	{
				activity.loadGuideImage(splashUrl);
			}
		}
	}

	@Override
	public void onError(int statusCode) {
		
	}

}
