/*
 * Parses a news list response into CarouselItem objects and passes them to deliver, which is empty
 * here, with code 0 on success. Unlike its siblings, a result other than 1 reports code 3, the
 * same code as a JSON parsing error.
 */
package com.zalvonia.callback;

import com.zalvonia.model.ImageSet;
import com.zalvonia.model.CarouselItem;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps news entries onto CarouselItem fields; the key summay goes to summary.
 */
public class NewsListCallback implements JsonResponseListener {

	protected void deliver(boolean rv, int errType, List<CarouselItem> items) {
	}

	@Override
	public void onError(int errorType) {
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (1 == ((Integer) response.get("result"))) {
				JSONArray dataArray = response.getJSONArray("data");
				List<CarouselItem> items = new ArrayList<CarouselItem>();

				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject node = dataArray.getJSONObject(i);
					CarouselItem item = new CarouselItem();

					// contentId, categoryId, summay and title are required, and any missing one
					// fails the whole list.
					String contentId = node.getString("contentId");
					String categoryId = node.getString("categoryId");
					// type is read with get and cast, so it must be a JSON integer; a missing key
					// throws and fails the list with code 3.
					int type = (Integer) node.get("type");
					String summary = node.getString("summay");
					String title = node.getString("title");

					if (!node.isNull("url")
							&& !StringUtils.getInstance().isEmpty(node.getString("url")))
						item.setUrl(node.getString("url"));

					item.setShareUrl(UrlBuilder.getInstance().buildShareUrl(
							type, contentId));

					if (!node.isNull("tag")
							&& !StringUtils.getInstance().isEmpty(node.getString("tag")))
						item.setTag(node.getString("tag"));

					item.setTitle(title);
					item.setType(type);
					item.setSummary(summary);
					item.setContentId(contentId);
					item.setCategoryId(categoryId);

					// Every item gets an ImageSet. With img present it carries id, pathLocal and
					// url; without it the base path is an empty string, so photos is never left
					// unset on a parsed item.
					ImageSet images = new ImageSet();
					if (!node.isNull("img")) {
						JSONObject imgData = node.getJSONObject("img");
						images.setId(imgData.getString("id"));
						images.setBasePath(imgData.getString("pathLocal"));
						images.setFullUrl(imgData.getString("url"));
					} else {
						images.setBasePath("");
					}
					item.setPhotos(images);

					items.add(item);
				}
				deliver(true, 0, items);
			} else {
				deliver(false, 3, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			deliver(false, 3, null);
		}
	}

}
