/*
 * Parses a banner response whose data object holds an optional tagList and a required top object
 * into one Gallery, then hands it to deliver, which is empty here. onError forwards its code to
 * deliver as a failure. A result other than 1 gives code 5, and a JSON error gives code 3.
 */
package com.zalvonia.callback;

import com.zalvonia.model.Attachment;
import com.zalvonia.model.Gallery;
import com.zalvonia.model.ImageSet;
import com.zalvonia.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopBannerCallback implements JsonResponseListener {

	protected void deliver(boolean rv, int errType, Gallery gallery) {
	}

	@Override
	public void onError(int errorType) {
		deliver(false, errorType, null);
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			if (1 == ((Integer) response.get("result"))) {
				Gallery filter = new Gallery();
				JSONObject dataObject = response.getJSONObject("data");
				JSONArray jsonArray = null;
				ImageSet advImage = null;
				// tagList is skipped when it is missing, null or empty; each tag maps id to the
				// attachment id and showName to its name.
				if (!dataObject.isNull("tagList")) {
					if (dataObject.getJSONArray("tagList").length() > 0) {
						List<Attachment> attachments = new ArrayList<Attachment>();
						jsonArray = dataObject.getJSONArray("tagList");
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject obj = jsonArray.getJSONObject(i);
							Attachment attachment = new Attachment();
							String code = obj.getString("id");
							String showName = obj.getString("showName");
							attachment.setId(code);
							attachment.setName(showName);
							attachments.add(attachment);
						}
						filter.setAttachments(attachments);
					}
				}
				// top is required, as are its id and title, which become the gallery's id and
				// title.
				JSONObject topHeader = dataObject.getJSONObject("top");
				String code = topHeader.getString("id");
				String title = topHeader.getString("title");
				filter.setId(code);
				filter.setTitle(title);

				if (!topHeader.isNull("summary") && !StringUtils.getInstance().isEmpty(topHeader.getString("summary")))
					filter.setSummary(topHeader.getString("summary"));

				if (!topHeader.isNull("imgs")) {
					// Only pathLocal is kept for each banner image, and the jsonArray variable
					// from the tag loop is reused here.
					jsonArray = topHeader.getJSONArray("imgs");
					List<ImageSet> images = new ArrayList<ImageSet>();
					for (int i = 0; i < jsonArray.length(); i++) {
						advImage = new ImageSet();
						JSONObject adv = jsonArray.getJSONObject(i);
						String imagePath = adv.getString("pathLocal");
						advImage.setBasePath(imagePath);
						images.add(advImage);
					}
					filter.setImages(images);
				}
				deliver(true, 0, filter);
			} else {
				deliver(false, 5, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			deliver(false, 3, null);
		}
	}
}
