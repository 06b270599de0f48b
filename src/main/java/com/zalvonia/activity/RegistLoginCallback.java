/*
 * Handles the verification-code login reply on RegistActivity. Result 1 saves the returned id,
 * token, mobile number, optional names and logged-in flag to the shared preferences, then finishes
 * the activity. Result 0 toasts the server's message.
 */
package com.zalvonia.activity;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RegistLoginCallback implements JsonResponseListener	{

	final RegistActivity activity;
	
	RegistLoginCallback(RegistActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		try {
			// Results other than 1 and 0 do nothing. A missing key in data throws JSONException
			// before commit, so nothing is saved.
			Integer result = (Integer) response.get("result");
			if(1 == result)	{
				JSONObject data = response.getJSONObject("data");
				String id = data.getString("id");
				String mobile = data.getString("mobile");
				String token = data.getString("token");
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
				// commit runs before finish, so the stored login is written before the screen
				// closes.
				editor.commit();
				//登陆成功 所以这里应该退出了
				activity.finish();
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
