/*
 * Handles the password-login response for LoginWithPasswordActivity. On result 1 it stores
 * has_password, the uid, the token, the login flag and optional profile fields in shared
 * preferences, commits them and shows a success toast. It then calls onLoginSuccess, finishes the
 * code-login screen if one is held, and finishes itself. Result 0 shows a wrong-credentials toast.
 */
package com.zalvonia.activity;

import android.content.SharedPreferences;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.model.ImageSet;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginWithPasswordCallback implements JsonResponseListener
{
    final LoginWithPasswordActivity activity;

    LoginWithPasswordCallback(LoginWithPasswordActivity  activity)
    {
      this.activity = activity;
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
          String uid = responseData.getString("id");
          String mobile = responseData.getString("mobile");
          String token = responseData.getString("token");
          // hasPassword is read with getBoolean, so a missing key throws before commit and the
          // whole save is skipped.
          editor.putBoolean("has_password", responseData.getBoolean("hasPassword"));
          if (!responseData.isNull("portraitFile"))
          {
            JSONObject portrait = responseData.getJSONObject("portraitFile");
            ImageSet image = new ImageSet();
            String pathLocal = portrait.getString("pathLocal");
            image.setBasePath(pathLocal);
            // The avatar is saved only for a non-empty pathLocal, and as the large path that
            // ImageSet builds from it.
            if (pathLocal != null) {
              if (!StringUtils.getInstance().isEmpty(pathLocal))
                editor.putString("avatar", image.getLargePath());
            }
          }
          // Missing or empty showName and username are skipped, leaving any earlier stored values
          // in place.
          if ((!responseData.isNull("showName")) && (!StringUtils.getInstance().isEmpty(responseData.getString("showName"))))
            editor.putString("user_showname", responseData.getString("showName"));
          editor.putString("uid", uid);
          if ((!responseData.isNull("username")) && (!StringUtils.getInstance().isEmpty(responseData.getString("username"))))
            editor.putString("user_name", responseData.getString("username"));
          editor.putBoolean("is_login", true);
          editor.putString("token", token);
          if ((mobile != null) && (!mobile.equals("")))
            editor.putString("mobile", mobile);
          editor.commit();
          ToastUtil.showShortText(this.activity, "登录成功!");
          this.activity.onLoginSuccess();
          // Login_2_Activity.instance is a static field. Finishing it closes that screen as well,
          // and the null check skips this step when no instance is held.
          if (Login_2_Activity.instance != null)
          {
            Login_2_Activity.instance.finish();
          }
          this.activity.finish();
        }
        else if (0 == result)
        {
        	// Only result 0 gets this message. Other result values and JSON errors leave the
        	// screen open with no feedback.
        	ToastUtil.showShortText(this.activity, "账号或密码错误！");
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
}
