/*
 * Applies the user's profile response on the "me" screen. On result 1 it stores the username and
 * shows the display name or a placeholder. When a portrait is present, it builds the large-image
 * URL, saves it as the avatar and displays it. All preference edits go through one editor and are
 * committed together at the end.
 */
package com.zalvonia.activity;

import android.content.SharedPreferences;
import android.net.Uri;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.UrlBuilder;

import org.json.JSONException;
import org.json.JSONObject;

class MeProfileCallback implements JsonResponseListener {

    final MeMainActivity activity;

    MeProfileCallback(MeMainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onError(int errorCode) {
        // Ignore error.
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (1 == (Integer) response.get("result")) {
                JSONObject data = response.getJSONObject("data");
                SharedPreferences.Editor editor = ZalvoniaApplication.preferences
                        .edit();
                // The username is stored only when present and non-empty, so a blank value never
                // overwrites a saved name.
                if (!data.isNull("username")
                        && !StringUtils.getInstance().isEmpty(data
                        .getString("username"))) {
                    editor.putString("user_name",
                            data.getString("username"));
                }
                // A missing or empty showName shows the "请设置昵称" prompt instead.
                if (!data.isNull("showName")
                        && !StringUtils.getInstance().isEmpty(data.getString("showName"))) {
                    activity.nameText.setText(data.getString("showName"));
                } else {
                    activity.nameText.setText("请设置昵称");
                }
                // Without a portraitFile, the stored avatar and the avatar view are left
                // unchanged.
                if (!data.isNull("portraitFile")) {
                    JSONObject portraitFile = data.getJSONObject("portraitFile");
                    String fileName = portraitFile.getString("pathLocal");
                    String avatarUrl = UrlBuilder.getInstance()
                            .buildImageUrl("image_l_path", fileName);
                    editor.putString("avatar",
                            avatarUrl);
                    activity.avatarView.setImageURI(Uri.parse(avatarUrl));
                }
                // If a JSONException occurs earlier, this commit is skipped and none of the puts
                // above are saved.
                editor.commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
