/*
 * Parses a JSON list of organizations into IntroduceItem objects and reports them through
 * onResult. It gives code 0 with the list on success, code 4 when result is not 1, and code 3 with
 * no list when parsing throws.
 */
package com.zalvonia.callback;

import com.zalvonia.model.IntroduceItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationList implements JsonResponseListener {

    private static final String TAG = "BoothTypeList";

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (1 == (Integer) response.get("result")) {
                int totalCount = (Integer) response.get("totalCount");
                List<IntroduceItem> list = new ArrayList<IntroduceItem>();
                if (response.getJSONArray("data") != null) {
                    JSONArray jSONArray = response.getJSONArray("data");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject obj = (JSONObject) jSONArray.get(i);
                        IntroduceItem item = new IntroduceItem();
                        String id = obj.getString("id");
                        // organizationName becomes the item's name, organizationType its numeric
                        // organization type, and the key type its string type. All four keys are
                        // required.
                        String name = obj.getString("organizationName");
                        int type = obj.getInt("organizationType");
                        String tag = obj.getString("type");
                        item.setId(id);
                        item.setName(name);
                        item.setOrganizationType(type);
                        item.setType(tag);
                        list.add(item);
                    }
                }
                // totalCount is passed on as the response gives it.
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
     * Empty hook. Failures pass totalCount 0 and a null list.
     */
    protected void onResult(boolean success, int code, int totalCount, List<com.zalvonia.model.IntroduceItem> list) {
    }

    /**
     * Empty, so errors reported here reach no onResult call.
     */
    @Override
    public void onError(int resultCode) {
    }
}
