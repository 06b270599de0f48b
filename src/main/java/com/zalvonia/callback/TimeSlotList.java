/*
 * Parses a JSON list of schedule time slots into GroupItem objects and reports them through
 * onResult. It gives code 0 on success, code 4 when result is not 1, and code 3 when a
 * JSONException aborts parsing.
 */
package com.zalvonia.callback;

import com.zalvonia.model.GroupItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeSlotList implements JsonResponseListener {

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (1 == (Integer) response.get("result")) {
                int totalCount = (Integer) response.get("totalCount");
                List<GroupItem> list = new ArrayList<GroupItem>();
                if (response.getJSONArray("data") != null) {
                    JSONArray jSONArray = response.getJSONArray("data");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject obj = (JSONObject) jSONArray.get(i);
                        GroupItem item = new GroupItem();
                        // All eight keys are required. datetimeBegin, datetimeEnd and timeAdd must
                        // be numeric, because they are read as longs.
                        String id = obj.getString("id");
                        // The begin time string is read from the key timeBengin as it stands,
                        // while the end uses timeEnd.
                        String timeBegin = obj.getString("timeBengin");
                        String timeEnd = obj.getString("timeEnd");
                        String exhibitionShowId = obj.getString("exhibitionShowId");
                        String scheduleEvent = obj.getString("scheduleEvent");
                        Long datetimeBegin = obj.getLong("datetimeBegin");
                        Long datetimeEnd = obj.getLong("datetimeEnd");

                        Long timeAdd = obj.getLong("timeAdd");
                        item.setId(id);
                        item.setExhibitionShowId(exhibitionShowId);
                        item.setTimeBegin(timeBegin);
                        item.setTimeEnd(timeEnd);
                        item.setDatetimeBegin(datetimeBegin);
                        item.setDatetimeEnd(datetimeEnd);
                        item.setTimeAdded(timeAdd);
                        item.setScheduleEvent(scheduleEvent);
                        list.add(item);

                    }
                }
                // totalCount is passed on as the response gives it, independent of the parsed
                // list.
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
     * Empty hook. Failures pass totalCount 0 and a null list, so overrides should check success
     * first.
     */
    protected void onResult(boolean success, int code, int totalCount, List<com.zalvonia.model.GroupItem> list) {
    }

    /**
     * Empty, so errors reported here produce no onResult call.
     */
    @Override
    public void onError(int resultCode) {
    }
}
