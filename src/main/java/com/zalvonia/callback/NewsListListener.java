/*
 * Parses a news list response into NewsItem2 objects and passes them to deliverNews. A non-1
 * result delivers error 5, a JSONException delivers 3, and onError delivers nothing. Only linkId
 * and title are required per item. The other fields are set only when present and non-null.
 */
package com.zalvonia.callback;

import com.zalvonia.model.ImageSet;
import com.zalvonia.model.NewsItem2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListListener implements JsonResponseListener {

    @Override
    public void onError(int error) {

    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int result = response.getInt("result");
            if (1 != result) {
                deliverNews(false, 5, null);
            } else {
                List<NewsItem2> news = new ArrayList<>();
                JSONArray array = response.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    NewsItem2 newsItem = new NewsItem2();
                    newsItem.setLinkId(item.getString("linkId"));
                    // A missing or null linkType leaves the item's link type unset rather than
                    // failing the list.
                    if (!item.isNull("linkType")) {
                        newsItem.setLinkType(item.getInt("linkType"));
                    }
                    if (!item.isNull("newsSource")) {
                        newsItem.setNewsSource(item.getString("newsSource"));
                    }
                    if (!item.isNull("newsPublishStr")) {
                        // newsPublishStr is stored as display text, not parsed as a date.
                        newsItem.setPublishText(item.getString("newsPublishStr"));
                    }
                    newsItem.setTitle(item.getString("title"));
                    if (!item.isNull("summary")) {
                        newsItem.setSummary(item.getString("summary"));
                    }
                    // The image keeps the file id and pathLocal; both keys are required once
                    // imgFile is present.
                    if (!item.isNull("imgFile") && item.getJSONObject("imgFile") != null) {
                        ImageSet imageSet = new ImageSet();
                        JSONObject picNode = item.getJSONObject("imgFile");
                        String id = picNode.getString("id");
                        String basePath = picNode.getString("pathLocal");
                        imageSet.setId(id);
                        imageSet.setBasePath(basePath);
                        newsItem.setImage(imageSet);
                    }
                    news.add(newsItem);
                }
                deliverNews(true, 0, news);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            deliverNews(false, 3, null);
        }
    }

    /**
     * Public, unlike the other delivery hooks here, so code outside subclasses can call it; news
     * is null on failure.
     */
    public void deliverNews(boolean success, int error, List<NewsItem2> news){}
}
