/*
 * Parses a JSON list of exhibition files into ExhibitionDetailItem objects, each with an ImageSet
 * built from its uploadFile, and reports them through onResult. Code 0 means success with the
 * list, and code 4 means result was not 1. Code 3 means a JSONException stopped parsing, in which
 * case no items are passed on.
 */
package com.zalvonia.callback;

import com.zalvonia.model.ExhibitionDetailItem;
import com.zalvonia.model.ImageSet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExhibitionFileList implements JsonResponseListener {

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (1 == (Integer) response.get("result")) {
                int totalCount = (Integer) response.get("totalCount");
                List<ExhibitionDetailItem> items = new ArrayList<ExhibitionDetailItem>();
                if (response.getJSONArray("data") != null) {
                    JSONArray jSONArray = response.getJSONArray("data");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject obj = (JSONObject) jSONArray.get(i);
                        ExhibitionDetailItem item = new ExhibitionDetailItem();
                        // id, exhibitionId, type, fileId and description are all required. One
                        // missing key fails the whole response with code 3.
                        String id = obj.getString("id");
                        String exhibitionId = obj.getString("exhibitionId");
                        String type = obj.getString("type");
                        String fileId = obj.getString("fileId");
                        String description = obj.getString("description");
                        item.setId(id);
                        item.setExhibitionId(exhibitionId);
                        item.setType(type);
                        item.setFileId(fileId);
                        item.setDescription(description);
                        // uploadFile is required as well. Each item always gets a non-null
                        // ImageSet, with basePath = pathLocal.
                        JSONObject imgobj = obj.getJSONObject("uploadFile");
                        ImageSet image = new ImageSet();
                        if (imgobj != null) {
                            String imgId = imgobj.getString("id");
                            String imgUrl = imgobj.getString("url");
                            String imgPath = imgobj.getString("pathLocal");
                            image.setFullUrl(imgUrl);
                            image.setId(imgId);
                            image.setBasePath(imgPath);
                        }
                        item.setImage(image);
                        items.add(item);
                    }
                }
                // totalCount is passed on as the response gives it, not derived from items.
                onResult(true, 0, totalCount, items);
            } else {
                onResult(false, 4, 0, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onResult(false, 3, 0, null);
        }
    }

    /**
     * Empty hook, called once per onResponse. On failure totalCount is 0 and the list is null, so
     * overrides must check success before using the list.
     */
    protected void onResult(boolean success, int code, int totalCount, List<com.zalvonia.model.ExhibitionDetailItem> list) {
    }

    /**
     * Left empty, so an error reported here produces no onResult call.
     */
    @Override
    public void onError(int resultCode) {
    }
}
