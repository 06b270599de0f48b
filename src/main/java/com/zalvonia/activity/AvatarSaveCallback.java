/*
 * Handles the server's answer to the portrait update on the member info screen. A result of 1
 * makes activity.avatarUrl the saved avatar and shows it. Any other result shows a failure toast.
 */
package com.zalvonia.activity;

import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarSaveCallback implements JsonResponseListener {

    final MemberInfoActivity activity;

    AvatarSaveCallback(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // The cast assumes "result" is a JSON integer. A missing key throws JSONException,
            // which is caught below, so nothing is saved or shown.
            if (1 != (Integer) response.get("result")) {
                Toast.makeText(activity, "更新头像失败!",
                        Toast.LENGTH_SHORT).show();
            } else {
                SharedPreferences.Editor editor = ZalvoniaApplication.preferences
                        .edit();
                // avatarUrl must already hold the new image URL when this runs. Otherwise the
                // stored avatar and the displayed image are the old or null value.
                editor.putString("avatar",
                        activity.avatarUrl);
                editor.commit();
                activity.avatarView.setImageURI(Uri.parse(activity.avatarUrl));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
