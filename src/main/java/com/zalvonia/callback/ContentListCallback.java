/*
 * Converts a content-list response into Event objects and reports them through deliver, which is
 * empty here and needs a subclass override to receive anything. Each entry requires contentId,
 * type and title. featuresTag, showType, pageUrl and summary are copied only when present,
 * non-null and non-empty, and imgList only when present and non-null. Any JSON error fails the
 * whole list with code 3, and a result other than 1 gives code 5.
 */
package com.zalvonia.callback;

import com.zalvonia.model.Event;
import com.zalvonia.model.ImageSet;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses content entries into Events; featuresTag goes to tag.
 */
public class ContentListCallback implements JsonResponseListener {

	protected void deliver(boolean rv, int errType, List<Event> list) {
	}

	@Override
	public void onError(int errorType) {
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (1 == ((Integer) response.get("result"))) {
				// list
				List<Event> items = new ArrayList<Event>();
				JSONArray dataArray = response.getJSONArray("data");
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject node = dataArray.getJSONObject(i);
					Event item = new Event();

					String id = node.getString("contentId");
					item.setContentId(id);

					// isNull covers both a missing key and JSON null, and the emptiness check then
					// skips blank strings, so setTag is not called and the Event's tag stays as
					// constructed.
					if (!node.isNull("featuresTag")
							&& !StringUtils.getInstance().isEmpty(node.getString("featuresTag"))) {
						String tag = node.getString("featuresTag");
						item.setTag(tag);
					}

					// type is required and must be an integer. It drives both the type and the
					// share URL.
					int type = node.getInt("type");
					item.setType(type);

					if (!node.isNull("showType")
							&& !StringUtils.getInstance().isEmpty(node.getString("showType"))) {
						// showType passes the empty check as text but is then read with getInt, so
						// non-numeric text fails the whole list.
						int showType = node.getInt("showType");
						item.setShowType(showType);
					}

					if (!node.isNull("pageUrl")
							&& !StringUtils.getInstance().isEmpty(node.getString("pageUrl"))) {
						String pageUrl = node.getString("pageUrl");
						item.setPageUrl(pageUrl);
					}

					item.setShareUrl(UrlBuilder.getInstance().buildShareUrl(type, id));

					String title = node.getString("title");
					item.setTitle(title);

					if (!node.isNull("summary") && !StringUtils.getInstance().isEmpty(node.getString("summary"))){
						String summary = node.getString("summary");
						item.setSummary(summary);
					}

					if (!node.isNull("imgList")) {
						List<ImageSet> images = new ArrayList<ImageSet>();
						JSONArray imgArr = node.getJSONArray("imgList");
						// Each image needs id, pathLocal and url; url becomes fullUrl and
						// pathLocal becomes basePath.
						for (int j = 0; j < imgArr.length(); j++) {
							ImageSet image = new ImageSet();
							JSONObject imgNode = imgArr.getJSONObject(j);
							String imgId = imgNode.getString("id");
							String imgPathLocal = imgNode.getString("pathLocal");
							String imgUrl = imgNode.getString("url");
							image.setId(imgId);
							image.setFullUrl(imgUrl);
							image.setBasePath(imgPathLocal);
							images.add(image);
						}
						item.setPhotos(images);
					}

					items.add(item);
				}
				deliver(true, 0, items);
			} else {
				deliver(false, 5, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			deliver(false, 3, null);
		}
	}
}
