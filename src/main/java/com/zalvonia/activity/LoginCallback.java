/*
 * Handles the code-login response for LoginActivity. On result 1 it stores the uid, token, login
 * flag and optional profile fields in shared preferences, commits them and finishes the activity.
 * On result 0 it shows the server's data string as a toast. Other results and a JSONException give
 * the user no feedback.
 */
package com.zalvonia.activity;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.model.ImageSet;
import com.zalvonia.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback implements JsonResponseListener
{
    final LoginActivity activity;

    LoginCallback(LoginActivity loginActivity)
    {
      this.activity = loginActivity;
    }

    @Override
    public void onError(int errorCode)
    {
    }

    @Override
    public void onResponse(JSONObject jsonObj)
    {
      try
      {
        int result = (Integer)jsonObj.get("result");
        if (1 == result)
        {
          SharedPreferences.Editor editor = ZalvoniaApplication.preferences.edit();
          JSONObject responseData = jsonObj.getJSONObject("data");
          // A missing id, mobile or token throws before commit, so a partial login is never
          // written.
          String uid = responseData.getString("id");
          String mobile = responseData.getString("mobile");
          String token = responseData.getString("token");
          if (!responseData.isNull("portraitFile"))
          {
            JSONObject portrait = responseData.getJSONObject("portraitFile");
            ImageSet image = new ImageSet();
            // ImageSet turns pathLocal into the large image path that is saved as the avatar. A
            // null or empty pathLocal writes no avatar.
            String pathLocal = portrait.getString("pathLocal");
            image.setBasePath(pathLocal);
            if (pathLocal != null) {
              if (!StringUtils.getInstance().isEmpty(pathLocal))
                editor.putString("avatar", image.getLargePath());
            }
          }
          // Fields that are absent or empty are skipped, so values stored by an earlier login stay
          // in preferences.
          if ((!responseData.isNull("showName")) && (!StringUtils.getInstance().isEmpty(responseData.getString("showName"))))
            editor.putString("user_showname", responseData.getString("showName"));
          editor.putString("uid", uid);
          if ((!responseData.isNull("username")) && (!StringUtils.getInstance().isEmpty(responseData.getString("username"))))
            editor.putString("user_name", responseData.getString("username"));
          // Unlike the other login callbacks, has_password is not written here, so any earlier
          // stored value is kept.
          editor.putBoolean("is_login", true);
          editor.putString("token", token);
          if ((mobile != null) && (!mobile.equals("")))
            editor.putString("mobile", mobile);
          // The commit completes before finish, so the session is stored by the time the screen
          // closes.
          editor.commit();
          this.activity.finish();
        }
        else if (0 == result)
        {
          String msg = jsonObj.getString("data");
          if (msg == null)
            msg = "验证码错误!";
          Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
}
