/*
 * Code-based login screen. The two send-code buttons and the login button first call the private
 * checkPhone, which validates the number and also stores it in phoneNumber. They then call
 * ZalvoniaApi with callbacks that hold this activity, and onLoginSuccess later adds that same
 * phoneNumber to HistoryPhoneAdapter. A static instance reference lives as long as the screen, and
 * a Handler carries countdownTask, which onDestroy cancels. readPhone and the static checkPhone
 * are shared with LoginWithPasswordActivity.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.zalvonia.adapter.HistoryPhoneAdapter;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.JsonResponseListener;

/**
 * Login with an SMS or voice code, with the remembered phone numbers under the phone field.
 */
public class Login_2_Activity extends Activity implements View.OnClickListener {

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this activity, so a
	 * newer screen's reference survives an older one being destroyed.
	 */
	public static Login_2_Activity instance;

	EditText phoneEdit;
	private EditText codeEdit;
	ImageView historyButton;
	private Login2HistoryPopup historyPopup;

	int countdownSeconds = 60;
	Handler handler = new Handler();
	/**
	 * Posted on handler; onDestroy removes it so it cannot run on a destroyed screen.
	 */
	Runnable countdownTask = new Login2CountdownTask(this);
	Button loginButton;
	Button sendCodeButton;
	Button voiceCodeButton;

	/** The raw 11-digit number of the last request. */
	String phoneNumber;

	private JsonResponseListener sendCodeCallback = new Login2SendCodeCallback(this);
	private JsonResponseListener loginCallback = new Login2Callback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_2_view);
		instance = this;

		phoneEdit = (EditText) findViewById(R.id.login_2_view_phone_edit);
		codeEdit = (EditText) findViewById(R.id.login_2_view_identify_edit);
		historyButton = (ImageView) findViewById(R.id.login_2_view_history_button);
		sendCodeButton = (Button) findViewById(R.id.login_2_view_get_identify_button);
		voiceCodeButton = (Button) findViewById(R.id.login_2_view_get_voice_button);
		loginButton = (Button) findViewById(R.id.login_2_view_login_button);
		historyButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		voiceCodeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		findViewById(R.id.login_2_view_back_button).setOnClickListener(this);
		findViewById(R.id.login_2_view_regist_text).setOnClickListener(this);
		findViewById(R.id.login_2_view_password_text).setOnClickListener(this);
		findViewById(R.id.login_2_view_service_text).setOnClickListener(this);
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
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_2_view_back_button:
			finish();
			break;
		case R.id.login_2_view_history_button:
			// Built on first use, once the phone field has its width.
			if (historyPopup == null) {
				historyPopup = new Login2HistoryPopup(this, this, phoneEdit);
			}
			historyPopup.show();
			break;
		case R.id.login_2_view_get_identify_button:
			if (checkPhone()) {
				// The last argument depends on the button: 1 from the text-code button, 2 from the
				// voice button. Both replies go to sendCodeCallback.
				ZalvoniaApi.getInstance().sendCaptcha(this, sendCodeCallback, phoneNumber, 1);
			}
			break;
		case R.id.login_2_view_get_voice_button:
			if (checkPhone()) {
				ZalvoniaApi.getInstance().sendCaptcha(this, sendCodeCallback, phoneNumber, 2);
			}
			break;
		case R.id.login_2_view_login_button:
			String code = codeEdit.getText().toString();
			if (!checkPhone()) {
				return;
			}
			// A code shorter than four characters is refused locally: "123" toasts, while "1234"
			// is sent. The password argument is null.
			if (code.length() < 4) {
				Toast.makeText(this, "请输入验证码!", Toast.LENGTH_SHORT).show();
			} else {
				ZalvoniaApi.getInstance().loginByCaptcha(this, loginCallback, phoneNumber, code, null);
			}
			break;
		case R.id.login_2_view_regist_text:
			Intent regist = new Intent(this, Regist_2_Activity.class);
			// Type 0 opens Regist_2_Activity for registration, while LoginWithPasswordActivity
			// uses 1 for a reset.
			regist.putExtra("set_password_type", 0);
			startActivity(regist);
			break;
		case R.id.login_2_view_password_text:
			startActivity(new Intent(this, LoginWithPasswordActivity.class));
			break;
		case R.id.login_2_view_service_text:
			startActivity(new Intent(this, ServiceProtocolActivity.class));
			break;
		default:
			break;
		}
	}

	private boolean checkPhone() {
		// The number is stored before it is validated, so even an invalid entry overwrites
		// phoneNumber.
		phoneNumber = readPhone(phoneEdit);
		return checkPhone(this, phoneNumber);
	}

	/**
	 * The phone typed in phoneEdit; a masked number picked from the history gives the raw one from
	 * the tag.
	 */
	static String readPhone(EditText phoneEdit) {
		String phone = phoneEdit.getText().toString();
		// For a masked entry the tag is returned; if no tag was set, getTag gives null, which
		// checkPhone rejects.
		return phone.contains("*") ? (String) phoneEdit.getTag() : phone;
	}

	/**
	 * Toasts and returns false when phone is not 11 characters starting with "1".
	 */
	static boolean checkPhone(Context context, String phone) {
		if (phone == null || phone.length() != 11) {
			Toast.makeText(context, "请输入手机号码!", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Example: "13800000000" passes both checks, "23800000000" fails here, and the 10-digit
		// "1380000000" fails the length check. Only the length and the first character are
		// checked, so other non-digit characters are not rejected.
		if (!phone.substring(0, 1).equals("1")) {
			Toast.makeText(context, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	void onLoginSuccess() {
		HistoryPhoneAdapter.addPhone(phoneNumber);
	}
}
