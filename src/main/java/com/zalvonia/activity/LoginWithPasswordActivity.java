/*
 * Password login screen. Every click goes through onClick. Login reads and validates the phone
 * with Login_2_Activity's static helpers and sends it with the password to
 * ZalvoniaApi.loginByCaptcha, whose reply goes to LoginWithPasswordCallback. onLoginSuccess then
 * records the number in HistoryPhoneAdapter. The forgotten-password text opens Regist_2_Activity
 * instead of logging in.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.zalvonia.adapter.HistoryPhoneAdapter;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.JsonResponseListener;

/**
 * Login with the phone number and a password; "forgot password" resets it by code.
 */
public class LoginWithPasswordActivity extends Activity implements View.OnClickListener {

	EditText phoneEdit;
	private EditText passwordEdit;
	ImageView historyButton;
	private LoginWithPasswordHistoryPopup historyPopup;
	/**
	 * Set at each login attempt, so onLoginSuccess records the number of the latest request.
	 */
	private String phoneNumber;

	private JsonResponseListener loginCallback = new LoginWithPasswordCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_password_view);

		phoneEdit = (EditText) findViewById(R.id.login_password_view_phone_edit);
		passwordEdit = (EditText) findViewById(R.id.login_password_view_password_edit);
		historyButton = (ImageView) findViewById(R.id.login_password_view_history_button);
		historyButton.setOnClickListener(this);
		findViewById(R.id.login_password_view_back_button).setOnClickListener(this);
		findViewById(R.id.login_password_view_login_button).setOnClickListener(this);
		findViewById(R.id.login_password_view_forget_text).setOnClickListener(this);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_password_view_back_button:
			finish();
			break;
		case R.id.login_password_view_history_button:
			if (historyPopup == null) {
				// Built on the first click, anchored on phoneEdit, and reused afterwards.
				historyPopup = new LoginWithPasswordHistoryPopup(this, this, phoneEdit);
			}
			historyPopup.show();
			break;
		case R.id.login_password_view_login_button:
			String password = passwordEdit.getText().toString();
			// readPhone returns the raw number from the tag when the field shows a masked one.
			// checkPhone toasts and returns false on a bad number, so no request is sent.
			phoneNumber = Login_2_Activity.readPhone(phoneEdit);
			if (Login_2_Activity.checkPhone(this, phoneNumber)) {
				// The code argument is null, and this request carries the password instead.
				ZalvoniaApi.getInstance().loginByCaptcha(this, loginCallback, phoneNumber, null, password);
			}
			break;
		case R.id.login_password_view_forget_text:
			// The reset goes by code on the registration screen in reset mode.
			Intent intent = new Intent(this, Regist_2_Activity.class);
			// The value is 1 here; Login_2_Activity passes 0 when it opens the same screen for
			// registration.
			intent.putExtra("set_password_type", 1);
			String phone = Login_2_Activity.readPhone(phoneEdit);
			// Only a whole number is handed on: the next screen masks it.
			if (phone != null && phone.length() == 11) {
				intent.putExtra("phone", phone);
			}
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	void onLoginSuccess() {
		HistoryPhoneAdapter.addPhone(phoneNumber);
	}
}
