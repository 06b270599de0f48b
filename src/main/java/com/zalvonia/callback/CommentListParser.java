/*
 * Converts a comment-list response into a list of Post objects and hands it to onLoaded. Each data
 * element becomes one Post, with optional fields set only when present and not blank. An optional
 * replyList is turned into flat child Posts. A result other than 1 reports code 4 before anything
 * is read, and a JSONException anywhere, such as a single missing id, discards the whole list and
 * reports code 3.
 */
package com.zalvonia.callback;

import com.zalvonia.model.ImageSet;
import com.zalvonia.model.Post;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds Post objects from a comment list; hideName becomes the anonymous flag.
 */
public class CommentListParser implements JsonResponseListener {
	@Override
	public void onResponse(JSONObject json) {
		try {
			int result = (int) json.get("result");
			if (1 != result) {
				onLoaded(false, 4, null);
				return;
			}

			List<Post> entries = new ArrayList<Post>();
			JSONArray dataArray = json.getJSONArray("data");

			// Posts keep the order of the data array, and an empty array still succeeds with an
			// empty list.
			for (int i = 0; i < dataArray.length(); i++) {
				Post entry = new Post();
				JSONObject item = dataArray.getJSONObject(i);
				
				// id, linkId, comment and hideName are required on every item, and one missing key
				// aborts the whole response through the catch.
				String id = item.getString("id");
				String linkId = item.getString("linkId");
				String comment = item.getString("comment");
				boolean hideName = item.getBoolean("hideName");

				// A missing or null timeAdd leaves the time unset; when present it is read as a
				// long.
				if(!item.isNull("timeAdd")){
					entry.setTime(item.getLong("timeAdd"));
				}

				// targetType is stored and drives the share URL. Without it, neither
				// one is set.
				if(!item.isNull("targetType")){
					int targetType = item.getInt("targetType");
					entry.setTargetType(targetType);
					String shareUrl = UrlBuilder.getInstance().buildShareUrl(targetType, linkId);
					entry.setShareUrl(shareUrl);
				}
				
				if(!item.isNull("showName") && !StringUtils.getInstance().isBlank(item.getString("showName"))){
					entry.setUserName(item.getString("showName"));
				}
				
				if(!item.isNull("textName") && !StringUtils.getInstance().isBlank(item.getString("textName"))){
					entry.setCategory(item.getString("textName"));
				}
				
				// Only pathLocal inside img is read, and it becomes the image base path.
				if(!item.isNull("img")){
					ImageSet image =new ImageSet();
					image.setBasePath(item.getJSONObject("img").getString("pathLocal"));
					entry.setImage(image);	
				}
				
				// Replies read only id, linkId, comment, hideName and
				// showName. They carry no timestamp, image or nested replies.
				if(!item.isNull("replyList")){
					JSONArray replyList = item.getJSONArray("replyList");
					List<Post> replies = new ArrayList<Post>();
					for (int j = 0; j < replyList.length(); j++) {
						JSONObject reply = replyList.getJSONObject(j);
						
						
						Post rpost = new Post();

						rpost.setId(reply.getString("id"));
						rpost.setLinkId(reply.getString("linkId"));
						rpost.setComment(reply.getString("comment"));
						rpost.setAnonymous(reply.getBoolean("hideName"));
						if(!reply.isNull("showName") && !StringUtils.getInstance().isBlank(reply.getString("showName"))){
							rpost.setUserName(reply.getString("showName"));
						}
						
						replies.add(rpost);
					}
					entry.setReplies(replies);
				}
				

				// The required values read at the top are applied only here, after the optional
				// fields and replies have been attached.
				entry.setComment(comment);
				entry.setId(id);
				entry.setLinkId(linkId);
				entry.setAnonymous(hideName);
				
				
				entries.add(entry);
			}
			
			// Success always delivers a non-null list, which may be empty.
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
	 * No-op hook; on failure posts is null rather than an empty list.
	 */
	protected void onLoaded(boolean succeeded, int errorCode, List<Post> posts) {

	}
}
