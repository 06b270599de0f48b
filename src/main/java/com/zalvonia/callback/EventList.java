/*
 * Parses a JSON list of forum events into ForumInfo objects and reports them through onResult.
 * Each event may hold an ExhibitionHall with an AddressInfo and a list of MeetingSchedule entries.
 * Here data itself may be absent or null, which yields an empty list reported as success. Nested
 * objects are built only when their key is present and non-null, while the keys read inside them
 * are required. A JSONException reports code 3 and drops the whole list, and a result other than 1
 * reports code 4.
 */
package com.zalvonia.callback;

import com.zalvonia.model.ExhibitionHall;
import com.zalvonia.model.ExhibitionHall.AddressInfo;
import com.zalvonia.model.ForumInfo;
import com.zalvonia.model.MeetingSchedule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventList implements JsonResponseListener {

    private static final String TAG = "BoothTypeList";

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (1 == (Integer) response.get("result")) {
                int totalCount = (Integer) response.get("totalCount");
                List<ForumInfo> list = new ArrayList<ForumInfo>();
                if (!response.isNull("data")) {
                    JSONArray jSONArray = response.getJSONArray("data");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject obj = jSONArray.getJSONObject(i);
                        if (obj != null) {
                            ForumInfo item = new ForumInfo();
                            // id, dateBegin and name are required on every event. datetimeBegin is
                            // optional and leaves the begin time unset when absent or null.
                            String id = obj.getString("id");
                            String dateBegin = obj.getString("dateBegin");
                            String name = obj.getString("name");
                            if (!obj.isNull("datetimeBegin")) {
                                item.setBeginTime(Long.valueOf(obj.getLong("datetimeBegin")));
                            }
                            item.setId(id);
                            item.setDateBegin(dateBegin);
                            item.setName(name);
                            if (!obj.isNull("exhibitionHall")) {
                                ExhibitionHall hall = new ExhibitionHall();
                                JSONObject hallObj = obj.getJSONObject("exhibitionHall");
                                // A present hall must have a name. Its addressInfo is optional,
                                // and only the address string is read from it.
                                hall.setName(hallObj.getString("name"));
                                if (!hallObj.isNull("addressInfo")) {
                                    // AddressInfo is an inner class of ExhibitionHall, so it is
                                    // created through the hall instance with hall.new.
                                    AddressInfo info = hall.new AddressInfo();
                                    JSONObject infoObj = hallObj.getJSONObject("addressInfo");
                                    String address = infoObj.getString("address");
                                    info.setAddress(address);
                                    hall.setAddressInfo(info);
                                }
                                item.setHall(hall);
                            }
                            // An empty meetingScheduleList still sets an empty schedules list,
                            // while an absent or null one leaves schedules unset.
                            if (!obj.isNull("meetingScheduleList")) {
                                List<MeetingSchedule> schedules = new ArrayList<MeetingSchedule>();
                                JSONArray meetingScheduleList = obj.getJSONArray("meetingScheduleList");
                                for (int j = 0; j < meetingScheduleList.length(); j++) {
                                    JSONObject schedObj = meetingScheduleList.getJSONObject(j);
                                    if (schedObj != null) {
                                        // Every schedule requires all nine keys, including
                                        // datetimeBegin and datetimeEnd as numbers. One missing
                                        // key fails the whole response, not just this event.
                                        String sId = schedObj.getString("id");
                                        String sDateBegin = schedObj.getString("dateBegin");
                                        String sDateEnd = schedObj.getString("dateEnd");
                                        String sExhibitionMeetingId = schedObj.getString("exhibitionMeetingId");
                                        String sSubject = schedObj.getString("subject");
                                        String sAddress = schedObj.getString("address");
                                        // getLong returns a primitive long, which is boxed into
                                        // Long here.
                                        Long sDatetimeBegin = schedObj.getLong("datetimeBegin");
                                        Long sDatetimeEnd = schedObj.getLong("datetimeEnd");
                                        String sDescription = schedObj.getString("description");
                                        MeetingSchedule schedule = new MeetingSchedule();
                                        schedule.setId(sId);
                                        schedule.setDateBegin(sDateBegin);
                                        schedule.setDateEnd(sDateEnd);
                                        // The JSON key exhibitionMeetingId is stored as the
                                        // schedule's meeting id.
                                        schedule.setMeetingId(sExhibitionMeetingId);
                                        schedule.setSubject(sSubject);
                                        schedule.setDatetimeBegin(sDatetimeBegin);
                                        schedule.setDatetimeEnd(sDatetimeEnd);
                                        schedule.setDescription(sDescription);
                                        schedule.setAddress(sAddress);
                                        schedules.add(schedule);
                                    }
                                }
                                item.setSchedules(schedules);
                            }
                            list.add(item);
                        }
                    }
                }
                // totalCount is reported as sent, independent of how many entries were parsed.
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
     * Empty hook, called once per onResponse with code 0 and the list, or with code 4 or 3,
     * totalCount 0 and a null list. Subclasses override it to use the events.
     */
    protected void onResult(boolean success, int code, int totalCount, List<com.zalvonia.model.ForumInfo> list) {
    }

    /**
     * Does nothing, so errors reported here reach no onResult call.
     */
    @Override
    public void onError(int resultCode) {
    }
}
