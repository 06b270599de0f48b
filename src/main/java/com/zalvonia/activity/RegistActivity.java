/*
 * Registers a user by phone number and SMS or voice captcha. The get-code and voice buttons check
 * the phone and call sendCaptcha with mode 1 or 2, and the register button also checks the code
 * before calling loginByCaptcha. Responses go to identifyCallback and registerCallback, which are
 * built with this activity. A countdown task and its handler are kept here, and onDestroy removes
 * any pending run of it; analytics sessions follow onResume and onPause.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.JsonResponseListener;

public class RegistActivity extends Activity implements View.OnClickListener {

	private EditText 	phoneEdit;
	private EditText 	identifyEdit;
	private Button 		registButton;
	Button 				getIdentifyButton;
	Button 				getVoiceButton;
	
	private String phone;
	private String identifyCode;
	
	/**
	 * Starts at 60; handler and countdownTask are declared with it, and this class only removes
	 * countdownTask from handler.
	 */
	int countdown = 60;
	
	Handler handler = new Handler();
	Runnable countdownTask = new RegistCountdownTask(this);
	
	private JsonResponseListener identifyCallback = new RegistSendCodeCallback(this);
	private JsonResponseListener registerCallback = new RegistLoginCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_view);
		// Push service start-up is reported on every creation of this screen.
		PushAgent.getInstance(RegistActivity.this).onAppStart();
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.regist_view_back_button:
			finish();
			break;
		case R.id.regist_view_get_identify_button:
			phone = phoneEdit.getText().toString();
			// Phone rule: exactly 11 characters beginning with "1". For example, "13800000000"
			// passes, "23800000000" gets the wrong-number toast, and "1380000" gets the
			// enter-phone toast.
			if (phone != null && phone.length() == 11) {
				if (!phone.substring(0, 1).equals("1")) {
					Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
					return;
				}
				// Mode 1 is sent from the get-code button and mode 2 from the voice button.
				ZalvoniaApi.getInstance().sendCaptcha(this, identifyCallback, phone, 1);
			} else {
				Toast.makeText(this, "请输入手机号码!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.regist_view_regist_button:
			phone = phoneEdit.getText().toString();
			identifyCode = identifyEdit.getText().toString();
			if (phone != null && phone.length() == 11) {
				if (!phone.substring(0, 1).equals("1")) {
					Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
					return;
				}
				// The code must be at least 4 characters; the last login argument is passed as
				// null.
				if (identifyCode == null || identifyCode.length() < 4) {
					Toast.makeText(this, "请输入验证码!", Toast.LENGTH_SHORT).show();
				} else {
					ZalvoniaApi.getInstance().loginByCaptcha(this, registerCallback, phone, identifyCode, null);
				}
			} else {
				Toast.makeText(this, "请输入手机号码!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.regist_view_get_voice_button:
			phone = phoneEdit.getText().toString();
			if (phone != null && phone.length() == 11) {
				if (!phone.substring(0, 1).equals("1")) {
					Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
					return;
				}
				ZalvoniaApi.getInstance().sendCaptcha(this, identifyCallback, phone, 2);
			} else {
				Toast.makeText(this, "请输入手机号码!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.regist_view_service_text:
			startActivity(new Intent(this, ServiceProtocolActivity.class));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking, paired with the onPause call below.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes any pending countdown run so it cannot fire after the activity is destroyed.
		handler.removeCallbacks(countdownTask);
	}

	private void initViews() {
		findViewById(R.id.regist_view_back_button).setOnClickListener(this);
		findViewById(R.id.regist_view_get_identify_button).setOnClickListener(this);
		findViewById(R.id.regist_view_get_voice_button).setOnClickListener(this);
		findViewById(R.id.regist_view_regist_button).setOnClickListener(this);
		findViewById(R.id.regist_view_service_text).setOnClickListener(this);
		// The same view ids are looked up again to keep typed references to the buttons.
		registButton = (Button)findViewById(R.id.regist_view_regist_button);
		getIdentifyButton = (Button)findViewById(R.id.regist_view_get_identify_button);
		getVoiceButton = (Button)findViewById(R.id.regist_view_get_voice_button);
		identifyEdit = (EditText)findViewById(R.id.regist_view_identify_edit);
		phoneEdit = (EditText)findViewById(R.id.regist_view_phone_edit);
	}
	
}
