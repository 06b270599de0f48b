/*
 * Handles the verification-code login response for Login_2_Activity. On result 1 it copies the
 * user fields from data into shared preferences, commits them and calls onLoginSuccess. If the
 * account has no password it then opens SetPasswordActivity; otherwise it finishes the activity.
 * On result 0 it shows the server's data string as a toast, and other result values produce no
 * message.
 */
package com.zalvonia.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.model.ImageSet;
import com.zalvonia.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class Login2Callback implements JsonResponseListener
{
    final Login_2_Activity activity;

    Login2Callback(Login_2_Activity loginActivity)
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
          SharedPreferences.Editor sp = ZalvoniaApplication.preferences.edit();
          JSONObject responseData = jsonObj.getJSONObject("data");
          // id, mobile, token and hasPassword are read with throwing getters. A missing key jumps
          // to the catch block before commit, so nothing from this response is stored.
          String uid = responseData.getString("id");
          String mobile = responseData.getString("mobile");
          String token = responseData.getString("token");
          boolean hasPassword = responseData.getBoolean("hasPassword");
          if (!responseData.isNull("portraitFile"))
          {
            JSONObject portrait = responseData.getJSONObject("portraitFile");
            ImageSet image = new ImageSet();
            // The stored avatar is the large-size path that ImageSet derives from pathLocal, not
            // pathLocal itself. An empty pathLocal leaves the avatar key unchanged.
            String pathLocal = portrait.getString("pathLocal");
            image.setBasePath(pathLocal);
            if (pathLocal != null) {
              if (!StringUtils.getInstance().isEmpty(pathLocal))
                sp.putString("avatar", image.getLargePath());
            }
          }
          // Optional fields are written only when present and non-empty. An editor does not clear
          // keys it is not given, so an earlier stored showName or username stays in that case.
          if ((!responseData.isNull("showName")) && (!StringUtils.getInstance().isEmpty(responseData.getString("showName"))))
            sp.putString("user_showname", responseData.getString("showName"));
          sp.putString("uid", uid);
          if ((!responseData.isNull("username")) && (!StringUtils.getInstance().isEmpty(responseData.getString("username"))))
            sp.putString("user_name", responseData.getString("username"));
          sp.putBoolean("is_login", true);
          sp.putString("token", token);
          sp.putBoolean("has_password", hasPassword);
          if ((mobile != null) && (!mobile.equals("")))
            sp.putString("mobile", mobile);
          // commit writes synchronously, so the new login state is already in preferences when
          // onLoginSuccess runs.
          sp.commit();
          this.activity.onLoginSuccess();
          // Without a password this activity stays open underneath. SetPasswordActivity is started
          // with set_password_type 0 and the phone number held by this activity.
          if(!hasPassword){
            Intent intent  = new Intent(this.activity, SetPasswordActivity.class);
            intent.putExtra("set_password_type", 0);
            intent.putExtra("phone", this.activity.phoneNumber);
            this.activity.startActivity(intent);
          }else{
            this.activity.finish();
          }
         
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
