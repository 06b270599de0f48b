/*
 * After the server accepts a user name change, stores the new display name in preferences, shows a
 * success toast and closes the rename screen.
 */
package com.zalvonia.activity;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class UserNameUpdateCallback implements JsonResponseListener {

    final AlterUserNameActivity activity;

    UserNameUpdateCallback(AlterUserNameActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors, and results other than 1, leave the screen open with no message.
     */
    @Override
    public void onError(int error) {

    }

    @Override
    public void onResponse(JSONObject json) {
        try {
            int result = (Integer) json.get("result");
            if (1 == result) {
                SharedPreferences.Editor editor = ZalvoniaApplication.preferences.edit();
                // The stored value is the name the activity sent, not one read from the response.
                editor.putString("user_showname", activity.userName);
                editor.commit();
                Toast.makeText(activity, "修改用户名成功!", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
