/*
 * Converts a mixed feed response into a list of Model subclasses, chosen by each item's type. Type
 * 1 becomes ProductItem, 2 Company, 4 NewsItem and 7 CollectInfo, while any other type is skipped
 * without error. Fields shared by all kinds are read once before the switch and copied onto
 * whichever object is made: id, linkId, linkName, summary, pageUrl, image and a share URL built
 * from type and linkId. Each kind then reads its own nested object for tags and, for type 7, for
 * dates and hall name. A result other than 1 reports code 5, and a JSONException reports code 3
 * and drops the whole list.
 */
package com.zalvonia.callback;

import com.zalvonia.model.Attachment;
import com.zalvonia.model.CollectInfo;
import com.zalvonia.model.Company;
import com.zalvonia.model.ImageSet;
import com.zalvonia.model.Model;
import com.zalvonia.model.NewsItem;
import com.zalvonia.model.ProductItem;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedListParser implements JsonResponseListener{

	@Override
	public void onResponse(JSONObject json) {
		try {
			int result = (int) json.get("result");
			if (1 != result) {
				onLoaded(false, 5, null);
				return;
			}
			List<Model> entries = new ArrayList<Model>();
			JSONArray dataArray = json.getJSONArray("data");
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject item = dataArray.getJSONObject(i);
				ImageSet image = null;
				
				// The image is built only when img is present and not JSON null, otherwise the
				// entry gets a null image; when built it needs both id and pathLocal.
				if(item.isNull("img")){
					image= null;
				}else if(item.getJSONObject("img") == null){
					image= null;
				}else{//"id", "pathLocal"
					JSONObject jsonAttachment = item.getJSONObject("img");
					image = new ImageSet();
					image.setId(jsonAttachment.getString("id"));
					image.setBasePath(jsonAttachment.getString("pathLocal"));
				}
				
				int type = (int) item.get("type");
				String linkId = item.getString("linkId");
				String pageUrl = null;
				
				// A missing or blank pageUrl becomes null, and summary below follows the same
				// rule.
				if(item.isNull("pageUrl") || StringUtils.getInstance().isBlank(item.getString("pageUrl"))){
					pageUrl = null;
				}else {
					pageUrl = item.getString("pageUrl");
				}
				
				// The share URL is built for every item, including types that the switch later
				// skips.
				String shareUrl = UrlBuilder.getInstance().buildShareUrl(type, linkId);
				String id = item.getString("id");
				String linkName = null;
				
				// A missing or blank linkName becomes an empty string rather than null, so every
				// entry gets a non-null linkName.
				if(item.isNull("linkName") || StringUtils.getInstance().isBlank(item.getString("linkName"))){
					linkName = "";
				}else {
					linkName = item.getString("linkName");
				}
				
				String summary = null;
				if(item.isNull("summary") || StringUtils.getInstance().isBlank(item.getString("summary"))){
					summary = null;
				}else {
					summary = item.getString("summary");
				}
				
				
				// Example: an item with type 4 reads its tags from the nested news object, while
				// an item with type 3 falls to default and is not added, so the result can be
				// shorter than the data array.
				switch (type) {
				case 1:
					ProductItem product = new ProductItem();
					
					product.setId(id);
					product.setLinkId(linkId);
					product.setLinkName(linkName);
					product.setImage(image);
					product.setSummary(summary);
					product.setPageUrl(pageUrl);
					product.setShareUrl(shareUrl);
					
					// Type 1 requires a product object; if it is absent, getJSONObject throws and
					// the whole feed fails with code 3.
					JSONObject org = item.getJSONObject("product");
					// Without vlTagsList, setTags is never called for this product.
					if(org.isNull("vlTagsList")){
						
					}else{
						if(org.getJSONArray("vlTagsList") == null){
							
						}else{
							List<Attachment> tags = new ArrayList<Attachment>();
							JSONArray vlTags = org.getJSONArray("vlTagsList");
							for (int j = 0; j < vlTags.length(); j++) {
								JSONObject tag = vlTags.getJSONObject(j);
								Attachment gtag =  new Attachment();
								// The tag's "showName" is stored as the tag name.
								gtag.setName(tag.getString("showName"));
								
								tags.add(gtag);
							}
							product.setTags(tags);

						}
					}
					entries.add(product);

					break;
				case 2:
					Company company = new Company();
					
					company.setLinkId(linkId);
					company.setLinkName(linkName);
					company.setPageUrl(pageUrl);
					company.setImage(image);
					company.setSummary(summary);
					company.setId(id);
					company.setShareUrl(shareUrl);
					
					// Companies read their tags from the org object, and each tag is named by its
					// showName.
					JSONObject orga = item.getJSONObject("org");
					if(orga.isNull("vlTagsList")){
						
					}else if(orga.getJSONArray("vlTagsList") == null){
						
					}else{
						JSONArray vlTags = orga.getJSONArray("vlTagsList");
						List<Attachment> tags = new ArrayList<Attachment>();
						for (int j = 0; j < vlTags.length(); j++) {
							JSONObject tag = vlTags.getJSONObject(j);
							Attachment gtag =  new Attachment();
							gtag.setName(tag.getString("showName"));
							
							
							tags.add(gtag);
						}
						company.setTags(tags);
					}
					
					entries.add(company);
					
					break;
				case 4:
					NewsItem news = new NewsItem();
					
					news.setId(id);
					news.setLinkId(linkId);
					news.setLinkName(linkName);
					news.setPageUrl(pageUrl);
					news.setSummary(summary);
					news.setImage(image);
					news.setShareUrl(shareUrl);
					
					// News items read their tags from the news object in the same way, using
					// showName.
					JSONObject neww = item.getJSONObject("news");
					if(neww.isNull("vlTagsList")){
						
					}else{
						if(neww.getJSONArray("vlTagsList") == null){
							
						}else{
							JSONArray vlTags = neww.getJSONArray("vlTagsList");
							List<Attachment> tags = new ArrayList<Attachment>();
							for (int j = 0; j < vlTags.length(); j++) {
								JSONObject tag = vlTags.getJSONObject(j);
								Attachment gtag =  new Attachment();
								gtag.setName(tag.getString("showName"));
								
								tags.add(gtag);
							}
							news.setTags(tags);
						}
					}
					
					entries.add(news);
					
					break;
				case 7:
					CollectInfo exh = new CollectInfo();
					
					exh.setId(id);
					exh.setLinkId(linkId);
					exh.setImage(image);
					exh.setPageUrl(pageUrl);
					exh.setSummary(summary);
					exh.setLinkName(linkName);
					exh.setShareUrl(shareUrl);
					
					JSONObject exhib = item.getJSONObject("exh");
					// dateBegin and dateEnd are required, and their text is stored unchanged.
					String timerange = exhib.getString("dateBegin");
					String tend = exhib.getString("dateEnd");
					exh.setDateBegin(timerange);
					exh.setDateEnd(tend);
					
					// findDateFlag stays 0 when the key is absent or JSON null.
					int findDateFlag  = 0;
					if(!exhib.isNull("findDateFlag")){
						findDateFlag = exhib.getInt("findDateFlag");
					}
					exh.setFindDateFlag(findDateFlag);
					
					if(!exhib.isNull("exhibitionHall")){
						JSONObject hallObj = exhib.getJSONObject("exhibitionHall");
						// The hall name prefers nameShort and falls back to name; if both are
						// missing or blank, no hall name is set.
						if(!hallObj.isNull("nameShort") && !StringUtils.getInstance().isBlank(hallObj.getString("nameShort"))){
							exh.setHallName(hallObj.getString("nameShort"));
						}else if(!hallObj.isNull("name") && !StringUtils.getInstance().isBlank(hallObj.getString("name"))){
							exh.setHallName(hallObj.getString("name"));
						}
					}
					
					// Type 7 tags come from tagValues and are named by tagName, not by showName as
					// for the other kinds.
					if(exhib.isNull("tagValues")){
						
					}else if(exhib.getJSONArray("tagValues") == null){
						
					}else{
						List<Attachment> tags = new ArrayList<Attachment>();
						JSONArray vlTags = exhib.getJSONArray("tagValues");
						for (int j = 0; j < vlTags.length(); j++) {
							JSONObject tag = vlTags.getJSONObject(j);
							Attachment gtag =  new Attachment();
							gtag.setName(tag.getString("tagName"));
							
							tags.add(gtag);
						}
						exh.setTags(tags);
					}
					
					
					entries.add(exh);
					
					break;

				default:
					break;
				}
				
				
			}

			// Reached only after every item has parsed, so a partial list is never delivered.
			onLoaded(true, 0, entries);
		} catch (JSONException e) {
			e.printStackTrace();
			onLoaded(false, 3, null);
		}
		
	}

	@Override
	public void onError(int errorCode) {
		
	}

	/**
	 * No-op hook; feeds is null whenever succeeded is false.
	 */
	protected void onLoaded(boolean succeeded, int errorCode, List<Model> feeds) {
		
	}
}
