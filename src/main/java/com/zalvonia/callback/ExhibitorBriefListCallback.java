/*
 * Reads an exhibitor list response into Promotion objects, each with an id, a name, an optional
 * logo path and an optional intro, then calls deliver, which has an empty body here. On success
 * the second argument of deliver carries totalCount from the response instead of an error code.
 * Failures pass 5 for a result other than 1 and 3 for a JSON error.
 */
package com.zalvonia.callback;

import com.zalvonia.model.Promotion;
import com.zalvonia.model.ImageSet;
import com.zalvonia.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a brief exhibitor list into Promotions; the intro is stored trimmed.
 */
public class ExhibitorBriefListCallback implements JsonResponseListener {

    protected void deliver(boolean rv, int errType, List<Promotion> list) {
    }

    @Override
    public void onError(int errorType) {
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (1 == ((Integer) response.get("result"))) {
                // list data
                Integer totalCount = (Integer) response.getInt("totalCount");
                List<Promotion> list = new ArrayList<Promotion>();
                JSONArray data = response.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject node = data.getJSONObject(i);
                    Promotion item = new Promotion();
                    item.setId(node.getString("id"));
                    item.setName(node.getString("name"));
                    if(!node.isNull("logoFile")){
                        JSONObject imgObj = node.getJSONObject("logoFile");
                        ImageSet iset = new ImageSet();
                        // Only pathLocal is read from logoFile, so the ImageSet gets no id or url.
                        iset.setBasePath(imgObj.getString("pathLocal"));
                        item.setImages(iset);
                    }
                    if(!node.isNull("intro") && !StringUtils.getInstance().isEmpty(node.getString("intro"))){
                        String intro = node.getString("intro");
                        item.setIntro(intro.trim());
                    }
                    list.add(item);
                }
                deliver(true, totalCount, list);
            } else {
                deliver(false, 5, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            deliver(false, 3, null);
        }
    }
}
