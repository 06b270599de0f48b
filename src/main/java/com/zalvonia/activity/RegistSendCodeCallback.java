/*
 * Handles the reply to a request for a verification code. Result 1 toasts success, disables both
 * code buttons and starts the countdown task one second later. Any other result toasts failure.
 */
package com.zalvonia.activity;

import android.widget.Toast;

import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class RegistSendCodeCallback implements JsonResponseListener	{

	final RegistActivity activity;
	
	RegistSendCodeCallback(RegistActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		try {
			// 1成功 
			Integer result = (Integer) response.get("result");
			if(1 == result)	{
				Toast.makeText(activity, "验证码发送成功!", Toast.LENGTH_SHORT).show();
				//开启定时任务，定时1分钟
				activity.getIdentifyButton.setEnabled(false);
				activity.getVoiceButton.setEnabled(false);
				// Removing pending runs first keeps a single countdown chain, so a second
				// successful send does not make the timer tick twice a second.
				activity.handler.removeCallbacks(activity.countdownTask);
				activity.handler.postDelayed(activity.countdownTask, 1000);
			}	else{
				Toast.makeText(activity, "验证码发送失败!", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int statusCode) {
	}

}
