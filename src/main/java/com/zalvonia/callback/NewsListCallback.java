package com.zalvonia.callback;

import com.zalvonia.model.ImageSet;
import com.zalvonia.model.Reservation;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps news entries onto Reservation fields. contentId goes to checkIn, categoryId to roomType,
 * type to guests, title to guestName, and summay to checkOut.
 */
public class NewsListCallback implements JsonResponseListener {

	protected void deliver(boolean rv, int errType, List<Reservation> items) {
	}

	@Override
	public void onError(int errorType) {
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (1 == ((Integer) response.get("result"))) {
				JSONArray dataArray = response.getJSONArray("data");
				List<Reservation> items = new ArrayList<Reservation>();

				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject node = dataArray.getJSONObject(i);
					Reservation item = new Reservation();

					String idCode = node.getString("contentId");
					String catCode = node.getString("categoryId");
					// The cast requires type to be a JSON integer. It is also the type passed to
					// buildShareUrl.
					int guestSize = (Integer) node.get("type");
					// The key is read exactly as spelled. A response lacking it fails the whole
					// list.
					String summary = node.getString("summay");
					String title = node.getString("title");

					if (!node.isNull("url")
							&& !StringUtils.getInstance().isEmpty(node.getString("url")))
						item.setContactPhone(node.getString("url"));

					item.setNote(UrlBuilder.getInstance().buildShareUrl(
							guestSize, idCode));

					if (!node.isNull("tag")
							&& !StringUtils.getInstance().isEmpty(node.getString("tag")))
						item.setContactEmail(node.getString("tag"));

					item.setGuestName(title);
					item.setGuests(guestSize);
					item.setCheckOut(summary);
					item.setCheckIn(idCode);
					item.setRoomType(catCode);

					// Every item gets an ImageSet. Without img, basePath is "" rather than unset.
					ImageSet images = new ImageSet();
					if (!node.isNull("img")) {
						JSONObject imgData = node.getJSONObject("img");
						images.setName(imgData.getString("id"));
						images.setBasePath(imgData.getString("pathLocal"));
						images.setCaption(imgData.getString("url"));
					} else {
						images.setBasePath("");
					}
					item.setPhotos(images);

					items.add(item);
				}
				deliver(true, 0, items);
			} else {
				// A non-1 result reports 3 here, the same code as a parse failure, rather than 5.
				deliver(false, 3, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			deliver(false, 3, null);
		}
	}

}
