/*
 * Converts a show name list into Category objects, indexed by position and each with count 0, and
 * passes them to deliverShowNames. onError forwards the transport error code. A non-1 result is
 * forwarded as the error itself, e.g. result 2 delivers error 2, and a JSONException delivers 3.
 */
package com.zalvonia.callback;

import com.zalvonia.model.Category;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowNameListListener implements JsonResponseListener {

    @Override
    public void onError(int error) {
        deliverShowNames(false, error, null);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int result = (Integer) response.get("result");
            if (1 != result) {
                deliverShowNames(false, result, null);
            } else {
                JSONArray array = response.getJSONArray("data");
                List<Category> categories = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    Category listItem = new Category();
                    JSONObject itemNode = array.getJSONObject(i);
                    String showName = itemNode.getString("showName");
                    // id must be a numeric string; it is stored as an int.
                    listItem.setId(Integer.parseInt(itemNode.getString("id")));
                    listItem.setName(showName);
                    // The index is the item's position in the response, starting at 0.
                    listItem.setIndex(i);
                    listItem.setCount(Integer.valueOf(0));
                    categories.add(listItem);
                }
                deliverShowNames(true, 0, categories);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            deliverShowNames(false, 3, null);
        }
    }

    /**
     * Empty hook for subclasses; categories is null on every failure.
     */
    protected void deliverShowNames(boolean success, int error, List<Category> categories){}
}
