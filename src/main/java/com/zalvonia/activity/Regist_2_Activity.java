/*
 * Handles registration or password reset by phone and captcha, chosen by the "set_password_type"
 * extra (0 means register, any other value means reset). A phone number passed in is shown masked,
 * and its real value is stored in the field's tag; every handler uses the tag when the text
 * contains "*". The screen has two stages: at first only codeRequestButton is offered, and
 * showCodeInput then reveals the code field, the get-code button and the submit button, while back
 * returns to the first stage. Captcha and login calls report to callback objects built with this
 * activity, and the static instance gives other code access to the current screen.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.util.StringUtils;

public class Regist_2_Activity extends Activity implements View.OnClickListener {
	
	/**
	 * Set in onCreate to the most recently created instance, cleared when that one is destroyed.
	 */
	public static Regist_2_Activity instance;
	
	private EditText 	phoneEdit;
	private EditText 	identifyEdit;
	private Button 		registButton;
	private Button 		spareButton;
	Button 				getIdentifyButton;
	Button 				getVoiceButton;
	
	private FrameLayout codeContainer;
	private Button		codeRequestButton;
	private TextView	titleText;
	
	private String phone;
	private String identifyCode;
	/**
	 * 0 for registration, any other value for password reset; read in initMode.
	 */
	int passwordType;
	
	/**
	 * Starts at 60; this class only removes countdownTask from handler, in onDestroy.
	 */
	int countdown = 60;
	
	Handler handler = new Handler();
	Runnable countdownTask = new Regist2CountdownTask(this);
	
	private JsonResponseListener identifyCallback = new Regist2SendCodeCallback(this);
	private JsonResponseListener registerCallback = new Regist2LoginCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_view_2);
		PushAgent.getInstance(Regist_2_Activity.this).onAppStart();
		// Set before the views are built, so instance is available as soon as creation returns.
		instance = this;
		initViews();
		initMode();
	}

	private void initMode() {
		// Defaults to 0, registration, when the extra is missing.
		passwordType = getIntent().getIntExtra("set_password_type", 0);
		String phoneNumber = getIntent().getStringExtra("phone");
		if (!TextUtils.isEmpty(phoneNumber)) {
			// Only the masked form is shown; the full number stays in the tag for the click
			// handlers.
			phoneEdit.setText(StringUtils.getInstance().maskPhone(phoneNumber));
			phoneEdit.setTag(phoneNumber);
		}
		if (passwordType == 0) {
			titleText.setText("注册");
		} else {
			titleText.setText("重置密码");
			// In reset mode the submit button is relabelled from the string resource.
			registButton.setText(getResources().getString(R.string.vl_login_next));
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.regist_view_back_button:
			// getIdentifyButton is visible only in the code stage, so back first returns to the
			// phone stage and only finishes from there.
			if (getIdentifyButton.isShown()) {
				hideCodeInput();
			} else {
				finish();
			}
			break;
		case R.id.regist_view_get_identify_button:
			phone = phoneEdit.getText().toString();
			// A "*" means the field still holds the masked number, so the real one comes from the
			// tag. If no tag was set, phone becomes null and the enter-phone toast is shown.
			if (phone.contains("*")) {
				phone = (String)phoneEdit.getTag();
			}
			// Same rule as registration: 11 characters starting with "1".
			if (phone != null && phone.length() == 11) {
				if (!phone.substring(0, 1).equals("1")) {
					Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
					return;
				}
				ZalvoniaApi.getInstance().sendCaptcha(this, identifyCallback, phone, 1);
			} else {
				Toast.makeText(this, "请输入手机号码!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.regist_view_regist_button:
			phone = phoneEdit.getText().toString();
			if (phone.contains("*")) {
				phone = (String)phoneEdit.getTag();
			}
			identifyCode = identifyEdit.getText().toString();
			if (phone != null && phone.length() == 11) {
				if (!phone.substring(0, 1).equals("1")) {
					Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
					return;
				}
				// The code must be at least 4 characters; the last login argument is null.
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
			if (phone.contains("*")) {
				phone = (String)phoneEdit.getTag();
			}
			if (phone != null && phone.length() == 11) {
				if (!phone.substring(0, 1).equals("1")) {
					Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
					return;
				}
				// A voice request from the first stage also moves the screen to the code stage.
				if (!getIdentifyButton.isShown()) {
					showCodeInput();
				}
				ZalvoniaApi.getInstance().sendCaptcha(this, identifyCallback, phone, 2);
			} else {
				Toast.makeText(this, "请输入手机号码!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.regist_view_service_text:
			startActivity(new Intent(this, ServiceProtocolActivity.class));
			break;
		case R.id.regist_view_get_identify:
			phone = phoneEdit.getText().toString();
			if (phone.contains("*")) {
				phone = (String)phoneEdit.getTag();
			}
			if (phone != null && phone.length() == 11) {
				if (!phone.substring(0, 1).equals("1")) {
					Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
					return;
				}
				// The first-stage button moves to the code stage, then asks for a text captcha
				// with mode 1.
				showCodeInput();
				ZalvoniaApi.getInstance().sendCaptcha(this, identifyCallback, phone, 1);
			} else {
				Toast.makeText(this, "请输入手机号码!", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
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
		handler.removeCallbacks(countdownTask);
		// Clears instance only if it still points to this screen, so a newer instance is not lost
		// when an older one is destroyed.
		if (instance == this) {
			instance = null;
		}
	}

	private void initViews() {
		findViewById(R.id.regist_view_back_button).setOnClickListener(this);
		findViewById(R.id.regist_view_get_identify_button).setOnClickListener(this);
		findViewById(R.id.regist_view_get_voice_button).setOnClickListener(this);
		registButton = (Button)findViewById(R.id.regist_view_regist_button);
		registButton.setOnClickListener(this);
		findViewById(R.id.regist_view_service_text).setOnClickListener(this);
		titleText = (TextView)findViewById(R.id.regist_view_title_text);
		getIdentifyButton = (Button)findViewById(R.id.regist_view_get_identify_button);
		getVoiceButton = (Button)findViewById(R.id.regist_view_get_voice_button);
		identifyEdit = (EditText)findViewById(R.id.regist_view_identify_edit);
		phoneEdit = (EditText)findViewById(R.id.regist_view_phone_edit);
		codeContainer = (FrameLayout)findViewById(R.id.regist_view_code_container);
		codeRequestButton = (Button)findViewById(R.id.regist_view_get_identify);
		codeRequestButton.setOnClickListener(this);
	}
	
	/**
	 * Code stage: the code field, get-code and submit buttons are shown and the first-stage button
	 * is removed.
	 */
	private void showCodeInput() {
		getIdentifyButton.setVisibility(View.VISIBLE);
		codeRequestButton.setVisibility(View.GONE);
		registButton.setVisibility(View.VISIBLE);
		codeContainer.setVisibility(View.VISIBLE);
	}
	
	private void hideCodeInput() {
		// Reverses showCodeInput, going back to the phone-only stage.
		getIdentifyButton.setVisibility(View.GONE);
		codeRequestButton.setVisibility(View.VISIBLE);
		registButton.setVisibility(View.GONE);
		codeContainer.setVisibility(View.GONE);
	}
	
}
