package com.zalvonia.callback;

import com.zalvonia.model.WebContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps web content onto a WebContent, one setter per JSON key. Transport errors deliver nothing.
 */
public class WebContentListener implements JsonResponseListener {

    @Override
    public void onError(int error) {

    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // getInt also accepts a numeric string, unlike the Integer casts in sibling listeners.
            int result = response.getInt("result");
            if (1 != result) {
                deliverWebContent(false, null);
            } else {
                JSONObject node = response.getJSONObject("data");
                WebContent content = new WebContent();
                // Each field is optional, so a successful WebContent may have any of them unset.
                if (!node.isNull("url")) {
                    content.setUrl(node.getString("url"));
                }
                if (!node.isNull("imgUrl")) {
                    content.setImgUrl(node.getString("imgUrl"));
                }
                if (!node.isNull("title")) {
                    content.setTitle(node.getString("title"));
                }
                if (!node.isNull("content")) {
                    content.setContent(node.getString("content"));
                }
                deliverWebContent(true, content);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            deliverWebContent(false, null);
        }
    }

    protected void deliverWebContent(boolean success, WebContent content){}
}
