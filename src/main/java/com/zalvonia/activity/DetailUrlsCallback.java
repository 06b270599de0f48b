/*
 * Handles a JSON reply that carries four detail URLs. When its result field is 1, it saves the
 * URLs to the shared application preferences under fixed keys for other screens to read. Errors
 * are ignored, and a missing field raises a JSONException that is only logged.
 */
package com.zalvonia.activity;

import android.content.SharedPreferences;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class DetailUrlsCallback implements JsonResponseListener {

	final SplashScreenActivity activity;

	DetailUrlsCallback(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int error) {
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// The cast needs result to be a JSON integer, and get throws JSONException if the key
			// is absent.
			int result = (Integer) response.get("result");
			if (1 == result) {
				JSONObject dataObject = response.getJSONObject("data");
				String product = dataObject.getString("product");
				String organization = dataObject.getString("organization");
				String news = dataObject.getString("news");
				String exhibition = dataObject.getString("exhibition");
				// All four strings are read before the editor opens, so if any one is missing,
				// none of them is stored.
				SharedPreferences.Editor editor = ZalvoniaApplication.preferences
						.edit();
				editor.putString("detail_product_url", product);

				editor.putString("detail_organization_url", organization);

				editor.putString("detail_news_url", news);

				editor.putString("detail_ex_url", exhibition);

				// commit writes to storage synchronously before it returns.
				editor.commit();

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
