/*
 * Parses a JSON list of exhibition news into ExhibitionDetailTextItem objects and reports them
 * through onResult. It uses code 0 on success, code 4 when result is not 1, and code 3 when
 * parsing throws.
 */
package com.zalvonia.callback;

import com.zalvonia.model.ExhibitionDetailTextItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExhibitionNewsList implements JsonResponseListener {

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (1 == (Integer) response.get("result")) {
                int totalCount = (Integer) response.get("totalCount");
                List<ExhibitionDetailTextItem> items = new ArrayList<ExhibitionDetailTextItem>();
                if (response.getJSONArray("data") != null) {
                    JSONArray jSONArray = response.getJSONArray("data");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject obj = (JSONObject) jSONArray.get(i);
                        ExhibitionDetailTextItem item = new ExhibitionDetailTextItem();
                        // id, exhibitionId, name and timeAdd must all be present. timeAdd must be
                        // numeric, since it is read as a long.
                        String id = obj.getString("id");
                        String exhibitionId = obj.getString("exhibitionId");
                        String name = obj.getString("name");
                        Long timeAdd = obj.getLong("timeAdd");
                        obj.getInt("type");
                        item.setId(id);
                        item.setExhibitionId(exhibitionId);
                        item.setName(name);
                        item.setTimeAdded(timeAdd);
                        items.add(item);
                    }
                }
                // totalCount is passed on as the response gives it.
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
     * Empty hook. On failure it gets totalCount 0 and a null list, so overrides must check success
     * first.
     */
    protected void onResult(boolean success, int code, int totalCount, List<com.zalvonia.model.ExhibitionDetailTextItem> list) {
    }

    /**
     * Empty, so an error reported here leads to no onResult call.
     */
    @Override
    public void onError(int resultCode) {
    }
}
