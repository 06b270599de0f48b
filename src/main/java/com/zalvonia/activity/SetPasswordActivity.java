/*
 * Screen for setting or resetting a password. It reads a type flag and a phone number from the
 * intent, masks the phone for display, and picks the title from the flag. Submitting checks that
 * the password has at least six characters and that both entries match, then calls resetPassword
 * with the mobile number stored in the application preferences and a SetPasswordCallback.
 * clearLoginInfo clears the stored login keys in the same preferences.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.util.ToastUtil;

public class SetPasswordActivity extends Activity implements View.OnClickListener{
	
	private EditText passwordEdit, confirmPasswordEdit;
	private TextView phoneText;
	private TextView titleText;
	private String phone;
	/**
	 * Defaults to 0 when the intent has no "set_password_type" extra.
	 */
	int passwordType;//0:设置密码;其他:重置密码
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_password_view);
		
		initViews();
		initData();
	}

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
	
	private void initViews() {
		titleText = (TextView)findViewById(R.id.set_psw_title_text);
		phoneText = (TextView)findViewById(R.id.set_psw_phone);
		passwordEdit = (EditText)findViewById(R.id.set_psw_enter_psw);
		confirmPasswordEdit = (EditText)findViewById(R.id.set_psw_enter_psw_agagin);
		
		findViewById(R.id.set_psw_back_button).setOnClickListener(this);
		findViewById(R.id.set_psw_next_button).setOnClickListener(this);
	}
	
	private void initData() {
		passwordType = getIntent().getIntExtra("set_password_type",0);
		phone = getIntent().getStringExtra("phone");
		// Keeps characters 0–3 and 7–10, e.g. "13812345678" becomes "1381****5678"; the phone must
		// have at least 11 characters, or substring throws.
		phone = phone.substring(0, 4)+"****"+phone.substring(7,11);
		phoneText.setText(phone);
		// The flag only changes the title; both cases submit through the same resetPassword call.
		if(passwordType==0) {
			titleText.setText(getResources().getString(R.string.vl_set_password));
		} else {
			titleText.setText(getResources().getString(R.string.vl_reset_password));
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.set_psw_back_button:
			finish();
			break;
		case R.id.set_psw_next_button:
			String firstPas = passwordEdit.getText().toString();
			String secondPas = confirmPasswordEdit.getText().toString();
			submitPassword(firstPas, secondPas);
			break;
		}		
	}
	
	private void submitPassword(String firstPas, String secondPas) {
		// The number sent to the server comes from the preferences, not from the intent's phone
		// extra, and is "" when nothing is stored.
		String mobilePhoneStr = ZalvoniaApplication.preferences.getString("mobile", "");
		// Passwords shorter than six characters are rejected, e.g. "12345"; longer values go on to
		// the confirmation checks.
		if(firstPas == null || firstPas.length() < 6) {
			ToastUtil.showShortText(this, "密码不能为空，且长度不能小于6位！");
		} else {
			// The confirmation is checked for emptiness before it is compared, so an empty second
			// field gets its own message.
			if(TextUtils.isEmpty(secondPas)) {
				ToastUtil.showShortText(this, "请再输入一次密码！");
			} else if(!firstPas.equals(secondPas)) {
				ToastUtil.showShortText(this, "两次输入密码不一致！");
			} else {
				ZalvoniaApi.getInstance().resetPassword(this, new SetPasswordCallback(this), mobilePhoneStr, firstPas);
			}
		}
	}

	/**
	 * 清除本地保存的登录信息
	 */
	final void clearLoginInfo() {
		// Clears the login flag and the stored avatar, user name, mobile, token and uid values;
		// commit writes them synchronously.
		SharedPreferences.Editor editor = ZalvoniaApplication.preferences.edit();
		editor.putBoolean("is_login", false);
		editor.putString("avatar", "");
		editor.putString("user_name", "");
		editor.putString("mobile", "");
		editor.putString("token", "");
		editor.putString("uid", "");
		editor.commit();
	}
	
}
