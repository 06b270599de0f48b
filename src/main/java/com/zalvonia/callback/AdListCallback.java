/*
 * Turns an ad-list JSON response into a list of Section objects, each with a title, a link and an
 * image holding an id and a base path, and hands it to deliver. deliver has an empty body here, so
 * only a subclass override receives the outcome. A result of 1 yields the parsed list; any other
 * result, or any JSON parsing error, yields false and null.
 */
package com.zalvonia.callback;

import com.zalvonia.model.ImageSet;
import com.zalvonia.model.Section;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdListCallback implements JsonResponseListener {

	protected void deliver(boolean rv, List<Section> sections) {
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// getInt throws when result is missing, which falls into the catch and reports false
			// with no list.
			if (1 == response.getInt("result")) {
				JSONArray dataArray = response.getJSONArray("data");
				List<Section> items = new ArrayList<Section>();
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject node = dataArray.getJSONObject(i);
					JSONObject data = node.getJSONObject("appAds");
					Section item = new Section();
					item.setTitle(data.getString("title"));
					item.setLink(data.getString("link"));
					JSONObject imgData = data.getJSONObject("img");
					if (imgData != null) {
						ImageSet images = new ImageSet();
						images.setId(imgData.getString("id"));
						images.setBasePath(imgData.getString("pathLocal"));
						item.setImages(images);
					}
					items.add(item);
				}
				deliver(true, items);
			} else {
				deliver(false, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			deliver(false, null);
		}
	}

	@Override
	public void onError(int errorType) {
	}
}
