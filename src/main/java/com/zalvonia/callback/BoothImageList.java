/*
 * Turns a JSON list response into BoothImage objects, each carrying an ImageSet and an
 * ExhibitionHall, and reports them through the onResult hook. A result of 1 parses every data
 * entry and reports success with code 0. Any other result reports code 4. A JSONException anywhere
 * aborts the whole list and reports code 3, so a partial list is never passed on.
 */
package com.zalvonia.callback;

import com.zalvonia.model.BoothImage;
import com.zalvonia.model.ExhibitionHall;
import com.zalvonia.model.ImageSet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoothImageList implements JsonResponseListener {

    private static final String TAG = "BoothTypeList";

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (1 == (Integer) response.get("result")) {
                int totalCount = (Integer) response.get("totalCount");
                List<BoothImage> list = new ArrayList<BoothImage>();
                if (response.getJSONArray("data") != null) {
                    JSONArray jSONArray = response.getJSONArray("data");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject obj = (JSONObject) jSONArray.get(i);
                        BoothImage item = new BoothImage();
                        // id, width, height and the description under the key desctription are
                        // required. A missing key or a non-numeric size fails the whole response
                        // with code 3.
                        String id = obj.getString("id");
                        int width = obj.getInt("width");
                        int height = obj.getInt("height");
                        String description = obj.getString("desctription");
                        item.setId(id);
                        item.setWidth(width);
                        item.setHeight(height);
                        item.setDescription(description);
                        // getJSONObject throws when imageFile is missing, so every item always
                        // gets a non-null ImageSet, with basePath = pathLocal.
                        JSONObject imgobj = obj.getJSONObject("imageFile");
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
                        ExhibitionHall hall = new ExhibitionHall();
                        // exhibitionHall may be absent or null. The item then still gets an empty
                        // ExhibitionHall, so its hall is never null.
                        if (!obj.isNull("exhibitionHall")) {
                            JSONObject exObj = obj.getJSONObject("exhibitionHall");
                            String exId = exObj.getString("id");
                            String exName = exObj.getString("name");
                            String exIntroduce = exObj.getString("introduce");
                            hall.setId(exId);
                            hall.setName(exName);
                            hall.setIntroduce(exIntroduce);
                        }
                        item.setHall(hall);
                        list.add(item);
                    }
                }
                // totalCount comes from the response as is and is not checked against the list's
                // size.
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
     * Empty hook, called once per onResponse. It gets either code 0 and the list, or code 4 or 3
     * with totalCount 0 and a null list. Subclasses override it to use the outcome.
     */
    protected void onResult(boolean success, int code, int totalCount, List<com.zalvonia.model.BoothImage> list) {
    }

    /**
     * Does nothing, so a request error reaches no onResult call.
     */
    @Override
    public void onError(int resultCode) {
    }
}
