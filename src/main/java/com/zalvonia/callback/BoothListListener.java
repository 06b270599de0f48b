/*
 * Turns a JSON booth list response into BoothInfo objects and hands them, with the server's
 * totalCount, to deliverBooths, which subclasses override. onResponse checks result first: a non-1
 * result delivers error 4. Any JSONException while reading delivers error 3 with count 0 and a
 * null list. Transport errors passed to onError are dropped without any delivery.
 */
package com.zalvonia.callback;

import com.zalvonia.model.BoothInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoothListListener implements JsonResponseListener {

    private static final String TAG = "BoothTypeList";

    @Override
    public void onError(int error) {

    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A result of 1 means success; any other value takes the failure branch before data is
            // touched.
            int result = (Integer) response.get("result");
            if (1 != result) {
                deliverBooths(false, 4, 0, null);
            } else {
                // totalCount is read before the list, so a missing count fails the whole response
                // with error 3.
                int totalCount = (Integer) response.get("totalCount");
                List<BoothInfo> booths = new ArrayList<>();
                if (response.getJSONArray("data") != null) {
                    JSONArray arrayNode = response.getJSONArray("data");
                    for (int i=0; i<arrayNode.length(); i++) {
                        JSONObject typeNode = (JSONObject) arrayNode.get(i);
                        BoothInfo boothType = new BoothInfo();
                        // Every key read here is required. One missing or mistyped key throws, and
                        // the whole list is replaced by error 3 rather than delivered in part.
                        int id = typeNode.getInt("id");
                        String charge = typeNode.getString("charge");
                        String discountPrice = typeNode.getString("discountPrice");
                        String exhibitionId = typeNode.getString("exhibitionId");
                        boolean isInuse = typeNode.getBoolean("isInuse");
                        String name = typeNode.getString("name");
                        Long timeAdd = typeNode.getLong("timeAdd");
                        Long timestamp = typeNode.getLong("timestamp");
                        String description = typeNode.getString("description");
                        int type = typeNode.getInt("type");
                        boothType.setId(id);
                        boothType.setCharge(charge);
                        boothType.setDiscountPrice(discountPrice);
                        boothType.setInUse(isInuse);
                        boothType.setDescription(description);
                        boothType.setExhibitionId(exhibitionId);
                        boothType.setName(name);
                        boothType.setTimeAdd(timeAdd.longValue());
                        boothType.setTimestamp(timestamp.longValue());
                        booths.add(boothType);
                    }
                }
                // totalCount is passed through unchanged, independent of how many entries the data
                // array held.
                deliverBooths(true, 0, totalCount, booths);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            deliverBooths(false, 3, 0, null);
        }
    }

    /**
     * Hook with an empty body that subclasses override to receive the outcome. error is 0 on
     * success and 4 or 3 on failure, and booths is null on failure.
     */
    protected void deliverBooths(boolean success, int error, int totalCount, List<BoothInfo> booths){}
}
