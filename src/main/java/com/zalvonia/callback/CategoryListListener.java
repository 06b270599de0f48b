/*
 * Converts a JSON category list into CategoryInfo id/name pairs and passes them to the overridable
 * deliverCategories hook. A non-1 result delivers error 3 and a JSONException delivers 5, the
 * reverse of the codes AreaListListener uses. onError delivers nothing.
 */
package com.zalvonia.callback;

import com.zalvonia.model.CategoryInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListListener implements JsonResponseListener {

    @Override
    public void onError(int error) {

    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int result = (Integer) response.get("result");
            if (1 != result) {
                deliverCategories(false, 3, null);
            } else {
                JSONArray array = response.getJSONArray("data");
                List<CategoryInfo> options = new ArrayList<>();
                // Items keep server order; an empty data array delivers success with an empty
                // list.
                for (int i = 0; i < array.length(); i++) {
                    CategoryInfo option = new CategoryInfo();
                    JSONObject itemNode = array.getJSONObject(i);
                    option.setId(itemNode.getString("id"));
                    option.setName(itemNode.getString("name"));
                    options.add(option);
                }
                deliverCategories(true, 0, options);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            deliverCategories(false, 5, null);
        }
    }

    /**
     * Empty hook for subclasses; options is null whenever success is false.
     */
    protected void deliverCategories(boolean success, int errorCode, List<CategoryInfo> options){}
}
