package com.zalvonia.callback;

import com.zalvonia.model.Playlist;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reuses Playlist as the result holder: title is the version, description is the download URL, and
 * items are the versionDesc lines in server order.
 */
public class VersionCheckListener implements JsonResponseListener {

    @Override
    public void onError(int error) {
        Playlist response = new Playlist();
        response.errorCode = error;
        response.success = false;
        deliverVersionInfo(response);
    }

    @Override
    public void onResponse(JSONObject response) {
        Playlist list = new Playlist();
        try {
            int result = (Integer) response.get("result");
            if (1 == result) {
                list.success = true;
                JSONObject node = response.getJSONObject("data");
                String version = node.getString("version");
                String url = node.getString("apkDownloadUrl");
                JSONArray array = node.getJSONArray("versionDesc");
                List<String> details = new ArrayList<>();
                for (int i=0; i<array.length(); i++) {
                    details.add(array.getString(i));
                }
                list.setTitle(version);
                list.setItems(details);
                list.setDescription(url);
            } else {
                list.success = false;
                // 5 marks a non-1 result. The handler below uses 3 for malformed JSON.
                list.errorCode = 5;
            }
            deliverVersionInfo(list);
        } catch (JSONException ex) {
            ex.printStackTrace();
            // success may already be true from the branch above, so it is cleared before
            // delivering.
            list.success = false;
            list.errorCode = 3;
            deliverVersionInfo(list);
        }
    }

    protected void deliverVersionInfo(Playlist list){}
}
