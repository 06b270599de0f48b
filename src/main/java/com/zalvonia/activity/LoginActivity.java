/*
 * Logs a user in with a phone number and a captcha. Both captcha buttons and the login button run
 * the same phone check, exactly 11 characters beginning with "1", before calling ZalvoniaApi;
 * login also needs a code of at least 4 characters. Results go to a LoginSendCodeCallback or a
 * LoginCallback, each built with this activity. A handler-posted LoginCountdownTask with a counter
 * starting at 60 is removed from the handler in onDestroy.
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
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.api.ZalvoniaApi;

public class LoginActivity extends Activity implements View.OnClickListener{
	
	private EditText phoneEdit;
	private EditText codeEdit;
	int countdownSeconds = 60;
	/**
	 * The handler is created with the activity, so it posts to the thread that constructs it, the
	 * main thread for an activity.
	 */
	Handler handler = new Handler();
	Runnable countdownTask = new LoginCountdownTask(this);
	Button loginButton;
	Button sendCodeButton;
	Button voiceCodeButton;
	
	private String phoneNumber;
	private String verifyCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.login_view);
		
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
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
		// Removing pending posts of countdownTask keeps it from running after the activity is
		// destroyed.
		handler.removeCallbacks(countdownTask);
	}

	private void initViews(){
		phoneEdit = (EditText) findViewById(R.id.login_view_phone_edit);
		codeEdit = (EditText) findViewById(R.id.login_view_identify_edit);
		sendCodeButton = (Button) findViewById(R.id.login_view_get_identify_button);
		voiceCodeButton = (Button) findViewById(R.id.login_view_get_voice_button);
		loginButton = (Button) findViewById(R.id.login_view_login_button);
		
		findViewById(R.id.login_view_login_button).setOnClickListener(this);
		findViewById(R.id.login_view_regist_button).setOnClickListener(this);
		findViewById(R.id.login_view_back_button).setOnClickListener(this);
		findViewById(R.id.login_view_get_voice_button).setOnClickListener(this);
		findViewById(R.id.login_view_get_identify_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.login_view_back_button:
				this.finish();
				break;
			case R.id.login_view_get_identify_button:
				phoneNumber = phoneEdit.getText().toString();
				// Length is checked first, so substring(0, 1) only runs on an 11-character string.
				// A 10-character entry gets the first toast; an 11-character one starting with 2
				// gets the second.
				if(phoneNumber == null || phoneNumber.length() != 11){
					Toast.makeText(this, "请输入手机号码!", Toast.LENGTH_SHORT).show();
				} else if(!phoneNumber.substring(0, 1).equals("1")){
					Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
				} else {
					// The last argument is 1 here and 2 from the voice button; both requests share
					// sendCodeCallback.
					ZalvoniaApi.getInstance().sendCaptcha(this, sendCodeCallback, phoneNumber, 1);
				}
					
				break;
					
			case R.id.login_view_login_button:
				phoneNumber = phoneEdit.getText().toString();
				verifyCode = codeEdit.getText().toString();
				if(phoneNumber == null || phoneNumber.length() != 11){
					Toast.makeText(this, "请输入手机号码!", Toast.LENGTH_SHORT).show();
				}  else if(!phoneNumber.substring(0, 1).equals("1")){
					Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
				} else if(verifyCode == null || verifyCode.length() < 4){
					Toast.makeText(this, "请输入验证码!", Toast.LENGTH_SHORT).show();
				} else {
					ZalvoniaApi.getInstance().loginByCaptcha(this, loginCallback, phoneNumber, verifyCode, null);
				}
				break;
			
			case R.id.login_view_get_voice_button:
				phoneNumber = phoneEdit.getText().toString();
				if(phoneNumber == null || phoneNumber.length() != 11){
					Toast.makeText(this, "请输入手机号码!", Toast.LENGTH_SHORT).show();
				} else if(!phoneNumber.substring(0, 1).equals("1")){
					Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
				} else {
					ZalvoniaApi.getInstance().sendCaptcha(this, sendCodeCallback, phoneNumber, 2);
				}
					
				break;
				
			// Registration opens RegistActivity on top of this one without finishing it.
			case R.id.login_view_regist_button:
				startActivity(new Intent(this, RegistActivity.class));
				break;
		}
	}
	
	private JsonResponseListener sendCodeCallback = new LoginSendCodeCallback(this);
		
	private JsonResponseListener loginCallback = new LoginCallback(this);

}
