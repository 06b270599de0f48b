/*
 * Parses a JSON list of link entries into ReviewInfo objects and reports them through onResult.
 * Almost every field is optional and checked with isNull, so an absent or null key leaves that
 * field unset. summary is the one required top-level key. A result other than 1 reports code 4, a
 * JSONException reports code 3 and drops the whole list, and success reports code 0 with one item
 * per data entry.
 */
package com.zalvonia.callback;

import com.zalvonia.model.ImageSet;
import com.zalvonia.model.ReviewInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentLinkList implements JsonResponseListener {

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (1 == (Integer) response.get("result")) {
                int totalCount = (Integer) response.get("totalCount");
                ArrayList<ReviewInfo> list = new ArrayList<ReviewInfo>();
                if (response.getJSONArray("data") != null) {
                    JSONArray jSONArray = response.getJSONArray("data");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject obj = (JSONObject) jSONArray.get(i);
                        ReviewInfo item = new ReviewInfo();
                        if (!obj.isNull("linkId")) {
                            String linkId = obj.getString("linkId");
                            item.setLinkId(linkId);
                        }
                        if (!obj.isNull("linkType")) {
                            // linkType is read with getInt. Text that is not a number throws and
                            // fails the whole response with code 3.
                            int linkType = obj.getInt("linkType");
                            item.setLinkType(linkType);
                        }
                        if (!obj.isNull("title")) {
                            String title = obj.getString("title");
                            item.setTitle(title);
                        }

                        // summary is read without an isNull check, so an entry missing summary
                        // makes getString throw, and the whole response fails with code 3.
                        String summary = obj.getString("summary");
                        item.setSummary(summary);
                        if (!obj.isNull("description")) {
                            String description = obj.getString("description");
                            item.setDescription(description);
                        }
                        if (!obj.isNull("linkName")) {
                            String linkName = obj.getString("linkName");
                            item.setLinkName(linkName);
                        }
                        if (!obj.isNull("linkTypeName")) {
                            String linkTypeName = obj.getString("linkTypeName");
                            item.setLinkTypeName(linkTypeName);
                        }
                        if (!obj.isNull("imgId")) {
                            String imgId = obj.getString("imgId");
                            item.setImgId(imgId);
                        }
                        // imgFile is optional, but when it is present, id, url and pathLocal are
                        // required. pathLocal goes to basePath.
                        if (!obj.isNull("imgFile")) {
                            ImageSet imgset = new ImageSet();
                            JSONObject imgobj = obj.getJSONObject("imgFile");
                            String id = imgobj.getString("id");
                            String url = imgobj.getString("url");
                            String pathLocal = imgobj.getString("pathLocal");
                            imgset.setFullUrl(url);
                            imgset.setId(id);
                            imgset.setBasePath(pathLocal);
                            item.setImage(imgset);
                        }
                        list.add(item);
                    }
                }
                // The list holds one ReviewInfo per data entry, in the same order. totalCount is
                // reported as the response gives it.
                onResult(true, 0, totalCount, list);
            } else {
                onResult(false, 4, 0, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onResult(false, 3, 0, null);
        }
    }

    /**
     * Empty hook, called once per onResponse. It gets code 0 with the list on success, code 4 when
     * result is not 1, and code 3 when parsing throws. The last two come with totalCount 0 and a
     * null list.
     */
    protected void onResult(boolean success, int code, int totalCount, List<ReviewInfo> list) {
    }

    /**
     * Left empty, so a request error produces no onResult call.
     */
    @Override
    public void onError(int resultCode) {
    }
}
