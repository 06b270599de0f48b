/*
 * Handles the avatar file upload response. On result 1 it reads the stored file's id and fileName
 * and builds the large-image URL into activity.avatarUrl. It then starts the portrait update with
 * the file id, whose answer goes to activity.profileCallback. Any other result shows the server's
 * "data" text in a toast.
 */
package com.zalvonia.activity;

import android.widget.Toast;

import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.util.UrlBuilder;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback implements JsonResponseListener {

    final MemberInfoActivity activity;

    AvatarUploadCallback(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (1 == (Integer) response.get("result")) {
                JSONObject data = response
                        .getJSONObject("data");
                // A missing id or fileName throws JSONException before avatarUrl is touched, so no
                // update request is sent.
                String fileId = data.getString("id");
                String fileName = data.getString("fileName");
                // activity.avatarUrl holds the new image URL until the portrait update answers;
                // AvatarSaveCallback persists it from there.
                activity.avatarUrl = UrlBuilder
                        .getInstance()
                        .buildImageUrl(
                                "image_l_path",
                                fileName);
                // The portrait update is only requested after a successful upload, using the
                // server-side file id rather than the URL.
                ZalvoniaApi.getInstance().updateUserPortrait(activity,
                        activity.profileCallback, fileId);
            } else {
                // getString throws JSONException when "data" is absent, and the catch below
                // swallows it, so no toast appears in that case.
                String msg = response.getString("data");
                Toast.makeText(activity, msg == null ? "上传头像失败!" : msg,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
