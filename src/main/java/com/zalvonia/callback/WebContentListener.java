package com.zalvonia.callback;

import com.zalvonia.model.Contact;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps web content onto a Contact: url to name, imgUrl to phone, title to address, content to
 * email. Transport errors deliver nothing.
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
                Contact contact = new Contact();
                // Each field is optional, so a successful Contact may have any of them unset.
                if (!node.isNull("url")) {
                    contact.setName(node.getString("url"));
                }
                if (!node.isNull("imgUrl")) {
                    contact.setPhone(node.getString("imgUrl"));
                }
                if (!node.isNull("title")) {
                    contact.setAddress(node.getString("title"));
                }
                if (!node.isNull("content")) {
                    contact.setEmail(node.getString("content"));
                }
                deliverWebContent(true, contact);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            deliverWebContent(false, null);
        }
    }

    protected void deliverWebContent(boolean success, Contact contact){}
}
