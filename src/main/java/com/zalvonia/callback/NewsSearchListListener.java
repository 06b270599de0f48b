/*
 * Turns a search response into a list of Module hits and hands it to deliverResults, which
 * subclasses override; the default does nothing. onResponse reads result, then totalCount and the
 * data array. For each hit it builds id, title, summary, one ImageSet and a tag list. The error
 * codes 4 and 3 and the success call all go through the same hook.
 */
package com.zalvonia.callback;

import com.zalvonia.model.Attachment;
import com.zalvonia.model.ImageSet;
import com.zalvonia.model.Module;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses news search hits into Module objects. Transport errors deliver nothing. A non-1 result gives
 * 4 and malformed JSON gives 3, both with totalCount 0.
 */
public class NewsSearchListListener implements JsonResponseListener {

    private static final String TAG = "NewsSearchList";

    @Override
    public void onError(int error) {

    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int result = (Integer) response.get("result");
            // Any result other than 1, such as 0 or 2, ends here with code 4 and no hits.
            if (1 != result) {
                deliverResults(false, 4, 0, null);
            } else {
                // The casts need result and totalCount to be parsed as Integer. Any other type
                // throws ClassCastException, which the JSONException handler does not catch.
                int totalCount = (Integer) response.get("totalCount");
                List<Module> hits = new ArrayList<>();
                // getJSONArray throws JSONException when data is missing or not an array, so that
                // case reports code 3 rather than an empty list.
                if (response.getJSONArray("data") != null) {
                    JSONArray arrayNode = response.getJSONArray("data");
                    for (int i=0; i<arrayNode.length(); i++) {
                        // Each element must be an object; anything else throws ClassCastException,
                        // which escapes the catch below.
                        JSONObject typeNode = (JSONObject) arrayNode.get(i);
                        Module hit = new Module();
                        // id, title and summary are required; getString also accepts numbers and
                        // returns them as text.
                        String id = typeNode.getString("id");
                        String title = typeNode.getString("title");
                        String summary = typeNode.getString("summary");
                        hit.setId(id);
                        hit.setTitle(title);
                        hit.setSummary(summary);
                        ImageSet image = null;
                        // img is optional. When present, its id, pathLocal and url are all
                        // required.
                        if (!typeNode.isNull("img")) {
                            image = new ImageSet();
                            JSONObject imageNode = typeNode.getJSONObject("img");
                            String imgId = imageNode.getString("id");
                            String basePath = imageNode.getString("pathLocal");
                            String url = imageNode.getString("url");
                            image.setId(imgId);
                            image.setFullUrl(url);
                            image.setBasePath(basePath);
                        }
                        // When both img and picture are present, picture replaces the img image,
                        // since a hit holds a single ImageSet.
                        if (!typeNode.isNull("picture")) {
                            image = new ImageSet();
                            JSONObject imageNode = typeNode.getJSONObject("picture");
                            String imgId = imageNode.getString("id");
                            String basePath = imageNode.getString("pathLocal");
                            String url = imageNode.getString("url");
                            image.setId(imgId);
                            image.setFullUrl(url);
                            image.setBasePath(basePath);
                        }
                        hit.setImages(image);
                        // Every hit gets a tag list, which is empty when tagsName is null or
                        // absent.
                        List<Attachment> tags = new ArrayList<>();
                        if (!typeNode.isNull("tagsName")) {
                            JSONArray tagArray = typeNode.getJSONArray("tagsName");
                            if (tagArray != null && tagArray.length() > 0) {
                                for (int j=0; j<tagArray.length(); j++) {
                                    Attachment tag = new Attachment();
                                    // Each tag must be a JSON string. Any other element throws
                                    // ClassCastException.
                                    tag.setName((String) tagArray.get(j));
                                    tags.add(tag);
                                }
                            }
                        }
                        hit.setItems(tags);
                        hits.add(hit);
                    }
                }
                // totalCount comes from the response and can differ from hits.size(), for example
                // 37 with 10 hits.
                deliverResults(true, 0, totalCount, hits);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            // Any JSON fault, even partway through the list, discards the hits already parsed and
            // reports code 3.
            deliverResults(false, 3, 0, null);
        }
    }

    /**
     * Override to receive results: success true comes with error 0; false comes with 4 or 3,
     * totalCount 0 and null hits.
     */
    protected void deliverResults(boolean success, int error, int totalCount, List<Module> hits){}
}
