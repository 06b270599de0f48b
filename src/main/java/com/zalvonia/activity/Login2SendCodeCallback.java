/*
 * Handles the response to a login code request on Login_2_Activity. On result 1 it shows a success
 * toast, enables the login button, disables both send buttons and starts the countdown task after
 * one second. Any other result only shows a failure toast, and onError does nothing.
 */
package com.zalvonia.activity;

import android.widget.Toast;

import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class Login2SendCodeCallback implements JsonResponseListener
{
    final Login_2_Activity activity;

    Login2SendCodeCallback(Login_2_Activity loginActivity)
    {
      this.activity = loginActivity;
    }

    @Override
    public void onError(int errorCode)
    {
    }

    @Override
    public void onResponse(JSONObject object)
    {
      try
      {
        if (1 == (Integer)object.get("result"))
        {
          Toast.makeText(this.activity, "验证码发送成功!", Toast.LENGTH_SHORT).show();
          this.activity.loginButton.setEnabled(true);
          this.activity.sendCodeButton.setEnabled(false);
          this.activity.voiceCodeButton.setEnabled(false);
          // Removing any pending tick first keeps only one countdown chain on the handler. Without
          // this, a second success during a countdown would make the label drop two seconds per
          // second.
          this.activity.handler.removeCallbacks(this.activity.countdownTask);
          this.activity.handler.postDelayed(this.activity.countdownTask, 1000L);
        }
        else
        {
          Toast.makeText(this.activity, "验证码发送失败!", Toast.LENGTH_SHORT).show();
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
}
