/*
 * Handles the verification-code login reply in the second registration step. On result 1, it
 * stores the user id, optional names, token, mobile number and logged-in flag in the shared
 * preferences. It then opens SetPasswordActivity with the activity's password type and the phone
 * number. Result 0 toasts the server's message.
 */
package com.zalvonia.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class Regist2LoginCallback implements JsonResponseListener	{

	final Regist_2_Activity activity;
	
	Regist2LoginCallback(Regist_2_Activity activity)	{
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		try {
			Integer result = (Integer) response.get("result");
			if(1 == result)	{
				JSONObject data = response.getJSONObject("data");
				String id = data.getString("id");
				String mobile = data.getString("mobile");
				String token = data.getString("token");
				// A missing hasPassword key throws here, before the editor exists, so nothing is
				// stored and no screen opens.
				data.getBoolean("hasPassword");
				
				SharedPreferences.Editor editor = ZalvoniaApplication.preferences.edit();
				editor.putString("uid", id);
				// Each name is written only when its key is present, not JSON null and not empty;
				// otherwise that preference key is left as it was.
				if(!data.isNull("username"))	{
					String userName = data.getString("username");
					if(!StringUtils.getInstance().isEmpty(userName))	{
						editor.putString("user_name", userName);
					}
				}
				if(!data.isNull("showName"))	{
					String showName = data.getString("showName");
					if(!StringUtils.getInstance().isEmpty(showName))	{
						editor.putString("user_showname", showName);
					}
				}
				editor.putBoolean("is_login", true);
				editor.putString("token", token);
				editor.putString("mobile", mobile);
				// commit writes synchronously, so the login state is stored before
				// SetPasswordActivity starts.
				editor.commit();
				
				//登陆成功
				Intent intent  = new Intent(activity, SetPasswordActivity.class);
				intent.putExtra("set_password_type", activity.passwordType);
				intent.putExtra("phone", mobile);
				activity.startActivity(intent);
			}	else if(result == 0)	{
				//登录出现问题 一般是验证码错误
				String data = response.getString("data");
				Toast.makeText(activity, data==null?"验证码错误!":data, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int statusCode) {
		
	}

}
