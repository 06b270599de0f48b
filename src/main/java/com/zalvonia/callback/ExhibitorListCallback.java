/*
 * Maps an exhibitor list response to Card objects and calls deliver, which is empty here, with the
 * cards. On success the errType argument holds the response's totalCount. Each entry needs id and
 * name, while shopName, intro, img and isVip are optional. A result other than 1 gives 5, and any
 * JSON error gives 3.
 */
package com.zalvonia.callback;

import com.zalvonia.model.Card;
import com.zalvonia.model.ImageSet;
import com.zalvonia.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExhibitorListCallback implements JsonResponseListener {

	protected void deliver(boolean rv, int errType, List<Card> list) {
	}

	@Override
	public void onError(int errorType) {
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (1 == ((Integer) response.get("result"))) {
				// list data
				Integer totalCount = (Integer) response.getInt("totalCount");
				List<Card> list = new ArrayList<Card>();
				JSONArray data = response.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject node = (JSONObject) data.getJSONObject(i);
					Card item = new Card();
					String id = node.getString("id");
					item.setId(id);
					item.setName(node.getString("name"));
					// shopName and intro are set only for present, non-null, non-blank strings;
					// otherwise the Card keeps what its constructor gave it.
					if (!node.isNull("shopName")
							&& !StringUtils.getInstance().isEmpty(node.getString("shopName")))
						item.setShopName(node.getString("shopName"));
					if (!node.isNull("img")) {
						ImageSet images = new ImageSet();
						JSONObject img = node.getJSONObject("img");
						// Only pathLocal is read from img, and img must be a JSON object whenever
						// it is not null.
						String imgUrl = img.getString("pathLocal");
						item.setImages(images);
						images.setBasePath(imgUrl);
					}
					if (!node.isNull("intro")
							&& !StringUtils.getInstance().isEmpty(node.getString("intro")))
						item.setIntro(node.getString("intro"));

					// vip is set only when isVip is present and non-null. Non-boolean text
					// throws and fails the whole list.
					if (!node.isNull("isVip"))
						item.setVip(node.getBoolean("isVip"));

					list.add(item);
				}
				deliver(true, totalCount, list);
			} else {
				deliver(false, 5, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			deliver(false, 3, null);
		}
	}
}
