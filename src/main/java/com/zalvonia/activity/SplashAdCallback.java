/*
 * Handles the launch-screen ad reply on the splash screen. On result 1 it copies the first ad
 * entry's image, link and text fields into the activity, makes the image URL absolute, caches it
 * in preferences and starts loading it. Otherwise, or when parsing fails, it falls back to the
 * cached image. With nothing cached, it asks the splash handler to move on after 3 seconds. Every
 * path first shows the cancel button.
 */
package com.zalvonia.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SplashAdCallback implements JsonResponseListener {

    final SplashScreenActivity activity;

    SplashAdCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int error) {

        if (!activity.cancelButton.isShown()) {
            activity.cancelButton.setVisibility(View.VISIBLE);
        }
        // Message 1 is what the splash handler acts on to leave the splash screen; an error leaves
        // after 2000 ms, sooner than the 3000 ms fallback below.
        activity.splashHandler.sendEmptyMessageDelayed(1, 2000);

    }

    @Override
    public void onResponse(JSONObject json) {

        if (!activity.cancelButton.isShown()) {
            activity.cancelButton.setVisibility(View.VISIBLE);
        }
        try {
            int result = (Integer) json.get("result");
            if (1 == result) {
                JSONArray jsonArray = json.getJSONArray("data");
                // Only the first array entry is used, and an empty array throws JSONException,
                // which leads to the cached-image branch.
                JSONObject object = (JSONObject) jsonArray.get(0);

                // The fields are assigned one by one, so if a later one is missing, the earlier
                // ones stay set while the catch branch runs.
                activity.linkImageUrl = object.getString("fileUrl");
                activity.linkId = object.getString("linkId");
                activity.linkType = object.getInt("linkType");
                activity.linkUrl = object.getString("link");
                activity.linkTitle = object.getString("title");
                activity.linkSummary = object.getString("summary");

                // A URL without http is treated as relative and prefixed with the host, so a value
                // like /img/a.jpg becomes that host followed by /img/a.jpg.
                if (!activity.linkImageUrl.contains("http")) {
                    activity.linkImageUrl = "http://www.app-host.example"
                            + object.getString("fileUrl");
                }

                SharedPreferences.Editor editor = ZalvoniaApplication.preferences
                        .edit();
                // This cached URL is what the fallback branches and the splash error listener load
                // when a later request fails.
                editor.putString("splash_image", activity.linkImageUrl);
                editor.commit();

                activity.loadSplashImage(activity.linkImageUrl);

            } else {

                String imageUrl = ZalvoniaApplication.preferences.getString(
                        "splash_image", "");

                if (imageUrl != null
                        && !StringUtils.getInstance().isBlank(
                                imageUrl)) {
                    activity.loadSplashImage(imageUrl);

                } else {

                    // With no image at all, these 3000 ms are the whole splash time before message
                    // 1.
                    activity.splashHandler.sendEmptyMessageDelayed(1, 3000);

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            String imageUrl = ZalvoniaApplication.preferences.getString(
                    "splash_image", "");

            if (imageUrl != null
                    && !StringUtils.getInstance().isBlank(
                            imageUrl)) {
                activity.loadSplashImage(imageUrl);

            } else {

                activity.splashHandler.sendEmptyMessageDelayed(1, 3000);

            }
        }
    }

}
