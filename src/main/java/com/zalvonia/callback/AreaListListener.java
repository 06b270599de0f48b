package com.zalvonia.callback;

import com.zalvonia.model.Region;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a two-level area list. Each top entry becomes a Region (id, name), its areaList entries
 * its Areas (id, name). A non-1 result gives 5 and malformed JSON gives 3.
 */
public class AreaListListener implements JsonResponseListener {

    @Override
    public void onError(int error) {

    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            int result = (Integer) response.get("result");
            if (1 != result) {
                deliverAreas(false, 5, null);
            } else {
                JSONArray arrayNode = response.getJSONArray("data");
                List<Region> regions = new ArrayList<>();
                for (int i=0; i<arrayNode.length(); i++) {
                    JSONObject node = arrayNode.getJSONObject(i);
                    Region region = new Region();
                    region.setId(node.getString("id"));
                    region.setName(node.getString("name"));
                    List<Region.Area> areas = new ArrayList<>();
                    // areaList is required on every entry. An empty array yields no areas.
                    JSONArray areaArray = node.getJSONArray("areaList");
                    for (int j=0; j<areaArray.length(); j++) {
                        JSONObject areaNode = areaArray.getJSONObject(j);
                        Region.Area area = region.new Area();
                        area.setId(areaNode.getString("id"));
                        area.setName(areaNode.getString("name"));
                        areas.add(area);
                    }
                    region.setAreas(areas);
                    regions.add(region);
                }
                deliverAreas(true, 0, regions);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            deliverAreas(false, 3, null);
        }
    }

    protected void deliverAreas(boolean success, int error, List<Region> regions){}
}
