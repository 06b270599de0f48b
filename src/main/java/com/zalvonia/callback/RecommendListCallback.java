/*
 * Parses a recommendation response that holds two arrays, data2 for featured entries and data for
 * regular ones, both turned into Event objects by parseItems. On success deliverFeatured runs
 * before deliver, and both hooks are empty here, so a subclass override receives them. onError
 * forwards its code to deliver. A result other than 1 gives code 4, and a JSON error sends null to
 * deliverFeatured and code 3 to deliver.
 */
package com.zalvonia.callback;

import com.zalvonia.model.Attachment;
import com.zalvonia.model.Event;
import com.zalvonia.model.ImageSet;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendListCallback implements JsonResponseListener {

	protected void deliver(boolean rv, int errType, List<Event> items) {
	}

	protected void deliverFeatured(List<Event> items) {
	}

	@Override
	public void onError(int errorType) {
		deliver(false, errorType, null);
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (1 == ((Integer) response.get("result"))) {
				// featured
				if (!response.isNull("data2")
						&& response.getJSONArray("data2").length() > 0) {
					List<Event> items = new ArrayList<Event>();
					JSONArray dataArray2 = response.getJSONArray("data2");
					parseItems(dataArray2, items);
					if (items.size() > 0) {
						deliverFeatured(items);
					}
				} else {
					deliverFeatured(null);
				}

				// regular
				List<Event> regularItems = new ArrayList<Event>();
				JSONArray dataArray = response.getJSONArray("data");
				parseItems(dataArray, regularItems);
				deliver(true, 0, regularItems);
			} else {
				deliver(false, 4, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// If data2 was already delivered and data fails afterwards, deliverFeatured receives a
			// second call, this time with null.
			deliverFeatured(null);
			deliver(false, 3, null);
		}
	}

	/**
	 * Appends one Event per entry. showType and type must be integer strings, because
	 * NumberFormatException is not caught.
	 */
	private void parseItems(JSONArray dataArray, List<Event> items)
			throws JSONException {
		for (int i = 0; i < dataArray.length(); i++) {
			Event item = new Event();
			JSONObject node = dataArray.getJSONObject(i);
			String id = node.getString("contentId");
			// Every entry needs contentId, showType, title, summary, type and tag; the showType
			// text is held in the variable named type and ends up in setShowType.
			String type = node.getString("showType");
			String title = node.getString("title");
			String subtitle = node.getString("summary");
			String typeCode = node.getString("type");
			String tag = node.getString("tag");

			item.setTag(tag);
			item.setContentId(id);
			item.setTitle(title);
			item.setShowType(Integer.parseInt(type));
			item.setSummary(subtitle);

			if (!node.isNull("shopName")
					&& !StringUtils.getInstance().isEmpty(node.getString("shopName"))) {
				String shopName = node.getString("shopName");
				item.setShopName(shopName);
			}

			if (!node.isNull("isVip")
					&& !StringUtils.getInstance().isEmpty(node.getString("isVip"))) {
				// isVip passes the empty check as text and is then read with getBoolean, so any
				// text other than true or false throws.
				Boolean vip = node.getBoolean("isVip");
				item.setVip(vip);
			}

			if(typeCode != null){
				// For type "2" and contentId "c9", setType gets 2, and buildShareUrl below is
				// called with 2 and c9.
				int typeValue = Integer.parseInt(typeCode);
				item.setType(typeValue);
			}

			if (!node.isNull("pageUrl")
					&& !StringUtils.getInstance().isEmpty(node.getString("pageUrl"))) {
				String pageUrl = node.getString("pageUrl");
				item.setPageUrl(pageUrl);
			}

			// The share URL is built from the numeric type and contentId.
			item.setShareUrl(UrlBuilder.getInstance().buildShareUrl(
					Integer.parseInt(typeCode), id));

			// imgs, when present, needs id, pathLocal and url for each image, mapped to id,
			// fullUrl and basePath.
			if (!node.isNull("imgs")) {
				List<ImageSet> images = new ArrayList<ImageSet>();
				JSONArray imgArr = node.getJSONArray("imgs");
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

			if (!node.isNull("tagValues")) {
				// A present tagValues always sets attachments, to an empty list when the array is
				// empty; each element contributes only its tagName.
				List<Attachment> images = new ArrayList<Attachment>();
				JSONArray imgArr = node.getJSONArray("tagValues");
				if (imgArr != null && imgArr.length() > 0) {
					for (int j = 0; j < imgArr.length(); j++) {
						JSONObject imgNode = imgArr.getJSONObject(j);
						Attachment image = new Attachment();
						String imgServcie = imgNode.getString("tagName");
						image.setName(imgServcie);
						images.add(image);
					}
				}
				item.setAttachments(images);
			}

			items.add(item);
		}
	}
}
