/*
 * Each path, including onError, ends in one deliverVersionInfo call. That call carries a
 * VersionInfo whose success and errorCode fields describe the outcome.
 */
package com.zalvonia.callback;

import com.zalvonia.model.VersionInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills a VersionInfo; its items are the versionDesc lines in server order.
 */
public class VersionCheckListener implements JsonResponseListener {

    @Override
    public void onError(int error) {
        VersionInfo response = new VersionInfo();
        // onError copies the transport code straight into errorCode.
        response.errorCode = error;
        response.success = false;
        deliverVersionInfo(response);
    }

    @Override
    public void onResponse(JSONObject response) {
        // Created before the try so the catch block can reuse it for the error 3 delivery.
        VersionInfo list = new VersionInfo();
        try {
            int result = (Integer) response.get("result");
            if (1 == result) {
                // success is set before parsing; if a key is missing, the catch block resets it to
                // false.
                list.success = true;
                JSONObject node = response.getJSONObject("data");
                String version = node.getString("version");
                String url = node.getString("apkDownloadUrl");
                // versionDesc must be an array of strings; each element becomes one item.
                JSONArray array = node.getJSONArray("versionDesc");
                List<String> details = new ArrayList<>();
                for (int i=0; i<array.length(); i++) {
                    details.add(array.getString(i));
                }
                list.setVersion(version);
                list.setItems(details);
                list.setUrl(url);
            } else {
                list.success = false;
                // A non-1 result gives errorCode 5, and malformed JSON below gives 3.
                list.errorCode = 5;
            }
            deliverVersionInfo(list);
        } catch (JSONException ex) {
            ex.printStackTrace();
            list.success = false;
            list.errorCode = 3;
            deliverVersionInfo(list);
        }
    }

    /**
     * Empty hook for subclasses; on failure only success and errorCode are meaningful.
     */
    protected void deliverVersionInfo(VersionInfo list){}
}
