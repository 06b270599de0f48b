/*
 * Reads an image upload configuration, made of an upload URL and a list of image sizes, into an
 * ImageConfig and passes it to onResult. On success onResult gets the filled config with success
 * true and resultCode 0. On any failure it gets null instead.
 */
package com.zalvonia.callback;

import com.zalvonia.model.ImageConfig;
import com.zalvonia.model.ImagePath;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadCallback implements JsonResponseListener {

    @Override
    public void onResponse(JSONObject response) {
        // config starts as a failure with code 4. Only a fully parsed response switches it to
        // success and code 0.
        ImageConfig config = new ImageConfig();
        config.success = false;
        config.resultCode = 4;
        try {
            if (1 == (Integer) response.get("result")) {
                JSONObject data = response.getJSONObject("data");
                String uploadUrl = data.getString("urlFileUpload");
                JSONArray imgSizeList = data.getJSONArray("imgSizeList");
                List<ImagePath> imagePaths = new ArrayList<ImagePath>();
                for (int i = 0; i < imgSizeList.length(); i++) {
                    ImagePath imagePath = new ImagePath();
                    JSONObject path = imgSizeList.getJSONObject(i);
                    String width = path.getString("width");
                    String height = path.getString("height");
                    String loc = path.getString("loc");
                    String hexName = path.getString("hexName");
                    String desc = path.getString("desc");
                    // width and height are read as strings and parsed. Non-numeric text throws
                    // NumberFormatException, which the JSONException catch does not handle.
                    imagePath.setWidth(Integer.parseInt(width));
                    imagePath.setHeight(Integer.parseInt(height));
                    imagePath.setDescription(desc);
                    imagePath.setHexName(hexName);
                    imagePath.setLocation(loc);
                    imagePaths.add(imagePath);
                }
                config.success = true;
                config.resultCode = 0;
                config.setUploadUrl(uploadUrl);
                config.setImageSizes(imagePaths);
                onResult(config);
            } else {
                onResult(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            config.resultCode = 3;
            onResult(null);
        }
    }

    /**
     * Empty hook. config is null on any failure, so overrides must check for null before reading
     * it.
     */
    protected void onResult(com.zalvonia.model.ImageConfig config) {
    }

    /**
     * Empty, so request errors lead to no onResult call.
     */
    @Override
    public void onError(int resultCode) {
    }
}
