/*
 * These Robolectric tests drive the login, register and password screens through the Harness
 * helpers start, type and tap, then check toasts, started intents and the shared preferences. The
 * app talks to the Harness server, and Harness.captcha reads back the code that server issued for
 * a phone. Harness.waitFor holds the test until an asynchronous reply has had its effect. The
 * helpers sendCode, login, setPassword and passwordLogin chain screens the way a user would. The
 * preferences is_login, mobile and saved_phone_num are the state checked after each step.
 */
package com.zalvonia.activity;

import static com.zalvonia.Harness.start;
import static com.zalvonia.Harness.tap;
import static com.zalvonia.Harness.text;
import static com.zalvonia.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalvonia.Harness;
import com.zalvonia.application.ZalvoniaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in by code or password, the remembered numbers, registering, setting and resetting a password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

	/**
	 * These are the application's static preferences, where the screens keep the login flag, the
	 * phone and the remembered numbers.
	 */
	static SharedPreferences prefs() {
		return ZalvoniaApplication.preferences;
	}

	/** Asks for a code on the code login screen and waits until it is sent; returns it. */
	static String sendCode(Activity a, int phoneEdit, int sendButton, String phone) {
		// Toasts are cleared first so that a success toast from an earlier send cannot end the
		// wait at once, before this phone's code exists on the server.
		ShadowToast.reset();
		type(a, phoneEdit, phone);
		tap(a, sendButton);
		Harness.waitFor(() -> "验证码发送成功!".equals(ShadowToast.getTextOfLatestToast()));
		// The code comes from the server's record for this phone, not from the screen.
		return Harness.captcha(phone);
	}

	/** Logs in on the code login screen, as the other user screens' tests need. */
	static Login_2_Activity login(String phone) {
		Login_2_Activity a = start(Login_2_Activity.class, null);
		String code = sendCode(a, R.id.login_2_view_phone_edit, R.id.login_2_view_get_identify_button, phone);
		type(a, R.id.login_2_view_identify_edit, code);
		tap(a, R.id.login_2_view_login_button);
		// The wait is on the preference rather than on the screen finishing, because callers only
		// need the logged-in state.
		Harness.waitFor(() -> prefs().getBoolean("is_login", false));
		return a;
	}

	@Test
	public void codeLoginChecksThenLogsInAndTheMeTabShowsTheName() {
		Login_2_Activity a = start(Login_2_Activity.class, null);
		// '1380000000' has ten digits and gets the first refusal, while '23800000001' has eleven
		// digits but starts with 2 and gets the format refusal. Both checks run before any
		// request, so each toast can be asserted with no wait, and both the code button and the
		// voice button run them.
		type(a, R.id.login_2_view_phone_edit, "1380000000");
		tap(a, R.id.login_2_view_get_identify_button);
		assertEquals("请输入手机号码!", ShadowToast.getTextOfLatestToast());
		type(a, R.id.login_2_view_phone_edit, "23800000001");
		tap(a, R.id.login_2_view_get_voice_button);
		assertEquals("请输入正确的手机号码!", ShadowToast.getTextOfLatestToast());
		assertFalse(a.findViewById(R.id.login_2_view_login_button).isEnabled());

		String code = sendCode(a, R.id.login_2_view_phone_edit, R.id.login_2_view_get_identify_button, "13800000001");
		// After a successful send, the get-code button is disabled.
		assertFalse(a.findViewById(R.id.login_2_view_get_identify_button).isEnabled());
		// A two-digit code is refused on the screen, before any login request.
		type(a, R.id.login_2_view_identify_edit, "12");
		tap(a, R.id.login_2_view_login_button);
		assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
		type(a, R.id.login_2_view_identify_edit, code);
		tap(a, R.id.login_2_view_login_button);
		// Success shows as the screen finishing, after which the phone is stored both as mobile
		// and in the remembered list.
		Harness.waitFor(a::isFinishing);
		assertTrue(prefs().getBoolean("is_login", false));
		assertEquals("13800000001", prefs().getString("mobile", ""));
		assertEquals("13800000001", prefs().getString("saved_phone_num", ""));

		MeMainActivity me = start(MeMainActivity.class, null);
		// The name on the me tab arrives asynchronously from the server for the logged-in phone,
		// so it is waited for.
		Harness.waitFor(() -> "展会达人".equals(text(me, R.id.me_view_name_text)));
	}

	/**
	 * Builds a fresh row view from the adapter, with no view to reuse, so a row's text and delete
	 * button can be read and clicked without the popup list ever being laid out.
	 */
	static android.view.View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void rememberedNumbersArePickedAndDeleted() {
		// Remembered numbers are one comma-joined string, and commit writes it before the screen
		// reads it on start.
		prefs().edit().putString("saved_phone_num", "13800000001,13800000002").commit();
		Login_2_Activity a = start(Login_2_Activity.class, null);
		tap(a, R.id.login_2_view_history_button);
		// The history list lives in a PopupWindow, which is reached through the application
		// shadow's latest popup.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.history_phone_listview);
		assertEquals(2, list.getCount());
		// Picking row 1 puts the masked number in the field, keeps the full number in the field's
		// tag and closes the popup.
		list.performItemClick(row(list, 1), 1, 1);
		EditText phone = (EditText) a.findViewById(R.id.login_2_view_phone_edit);
		assertEquals("138****0002", phone.getText().toString());
		assertEquals("13800000002", phone.getTag());
		assertFalse(popup.isShowing());

		tap(a, R.id.login_2_view_history_button);
		// Deleting row 0 of two leaves only the second number in the stored string, and a freshly
		// built row 0 then shows it masked.
		row(list, 0).findViewById(R.id.history_phone_unit_delete).performClick();
		assertEquals("13800000002", prefs().getString("saved_phone_num", ""));
		assertEquals("138****0002", text(row(list, 0), R.id.history_phone_unit_text));
		// Deleting the last number stores an empty string rather than removing the key, since the
		// null default is not returned. It also closes the popup, disables the history button and
		// leaves the phone field editable.
		row(list, 0).findViewById(R.id.history_phone_unit_delete).performClick();
		assertEquals("", prefs().getString("saved_phone_num", null));
		assertFalse(popup.isShowing());
		assertFalse(a.findViewById(R.id.login_2_view_history_button).isEnabled());
		assertTrue(phone.isEnabled());
	}

	@Test
	public void passwordLoginRefusesAWrongPasswordAndClosesBothScreens() {
		Login_2_Activity codeLogin = start(Login_2_Activity.class, null);
		tap(codeLogin, R.id.login_2_view_password_text);
		// The tap only records an intent, and start builds the password screen from it so that it
		// gets the same extras.
		Intent next = shadowOf(codeLogin).getNextStartedActivity();
		LoginWithPasswordActivity a = start(LoginWithPasswordActivity.class, next);
		type(a, R.id.login_password_view_phone_edit, "13800000001");
		type(a, R.id.login_password_view_password_edit, "654321");
		tap(a, R.id.login_password_view_login_button);
		// A wrong password gets an error toast and leaves is_login false.
		Harness.waitFor(() -> "账号或密码错误！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(prefs().getBoolean("is_login", false));
		type(a, R.id.login_password_view_password_edit, "123456");
		tap(a, R.id.login_password_view_login_button);
		Harness.waitFor(a::isFinishing);
		assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(prefs().getBoolean("is_login", false));
		// A successful password login also finishes the code login screen that opened this one.
		assertTrue(codeLogin.isFinishing());
	}

	/** Sets pwd on the set-password screen that reg opened, after its three checks. */
	private static SetPasswordActivity setPassword(Activity reg, int type, String pwd) {
		// Peeking leaves the intent queued, so getNextStartedActivity can still take it on the
		// next line.
		Harness.waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
		Intent next = shadowOf(reg).getNextStartedActivity();
		assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
		// The type is 0 for setting a password after registering or a code login, and 1 for a
		// reset.
		assertEquals(type, next.getIntExtra("set_password_type", -1));
		SetPasswordActivity set = start(SetPasswordActivity.class, next);
		// Five characters is under the six-character minimum, a missing repeat is refused next,
		// then a repeat with an extra x; only a matching repeat submits and finishes the screen.
		type(set, R.id.set_psw_enter_psw, "12345");
		tap(set, R.id.set_psw_next_button);
		assertEquals("密码不能为空，且长度不能小于6位！", ShadowToast.getTextOfLatestToast());
		type(set, R.id.set_psw_enter_psw, pwd);
		tap(set, R.id.set_psw_next_button);
		assertEquals("请再输入一次密码！", ShadowToast.getTextOfLatestToast());
		type(set, R.id.set_psw_enter_psw_agagin, pwd + "x");
		tap(set, R.id.set_psw_next_button);
		assertEquals("两次输入密码不一致！", ShadowToast.getTextOfLatestToast());
		type(set, R.id.set_psw_enter_psw_agagin, pwd);
		tap(set, R.id.set_psw_next_button);
		Harness.waitFor(set::isFinishing);
		return set;
	}

	private static boolean passwordLogin(String phone, String pwd) {
		// Forcing a logged-out state first means a true result can only come from this attempt.
		prefs().edit().putBoolean("is_login", false).commit();
		LoginWithPasswordActivity a = start(LoginWithPasswordActivity.class, null);
		type(a, R.id.login_password_view_phone_edit, phone);
		type(a, R.id.login_password_view_password_edit, pwd);
		// Toasts are cleared so that the wait ends on this attempt's own reply toast, whether it
		// reports success or failure.
		ShadowToast.reset();
		tap(a, R.id.login_password_view_login_button);
		Harness.waitFor(() -> ShadowToast.shownToastCount() > 0);
		return prefs().getBoolean("is_login", false);
	}

	@Test
	public void newUserRegistersSetsAPasswordAndLogsInWithIt() {
		Login_2_Activity login = start(Login_2_Activity.class, null);
		tap(login, R.id.login_2_view_regist_text);
		// Each link on a screen only queues an intent, and start opens the next screen from it.
		Regist_2_Activity reg = start(Regist_2_Activity.class, shadowOf(login).getNextStartedActivity());
		assertEquals("注册", text(reg, R.id.regist_view_title_text));
		tap(reg, R.id.regist_view_service_text);
		ServiceProtocolActivity agreement = start(ServiceProtocolActivity.class, shadowOf(reg).getNextStartedActivity());
		WebView web = (WebView) agreement.findViewById(R.id.service_protocol_view_webview);
		// The WebView shadow records the last URL the agreement screen loaded.
		assertEquals("http://portal.example/m/agreement.html", shadowOf(web).getLastLoadedUrl());

		String code = sendCode(reg, R.id.regist_view_phone_edit, R.id.regist_view_get_identify, "13900000011");
		type(reg, R.id.regist_view_identify_edit, code);
		tap(reg, R.id.regist_view_regist_button);
		// Registering opens the set-password screen with type 0.
		setPassword(reg, 0, "abcdef1");
		assertEquals("设置密码成功！", ShadowToast.getTextOfLatestToast());
		// Setting the password finishes both the register screen and the code login screen behind
		// it.
		assertTrue(login.isFinishing());
		assertTrue(reg.isFinishing());
		// The new password then works on the password login screen.
		assertTrue(passwordLogin("13900000011", "abcdef1"));
	}

	@Test
	public void legacyRegisterAndLoginScreensLogIn() {
		LoginActivity login = start(LoginActivity.class, null);
		tap(login, R.id.login_view_regist_button);
		RegistActivity reg = start(RegistActivity.class, shadowOf(login).getNextStartedActivity());
		String code = sendCode(reg, R.id.regist_view_phone_edit, R.id.regist_view_get_identify_button, "13900000012");
		type(reg, R.id.regist_view_identify_edit, code);
		tap(reg, R.id.regist_view_regist_button);
		Harness.waitFor(reg::isFinishing);
		// The legacy register screen stores the new phone as mobile once it finishes.
		assertEquals("13900000012", prefs().getString("mobile", ""));

		code = sendCode(login, R.id.login_view_phone_edit, R.id.login_view_get_identify_button, "13800000002");
		type(login, R.id.login_view_identify_edit, code);
		tap(login, R.id.login_view_login_button);
		Harness.waitFor(login::isFinishing);
		// The legacy login stores the display name the server holds for 13800000002.
		assertEquals("泵阀老李", prefs().getString("user_showname", ""));
	}

	@Test
	public void forgottenPasswordIsReplaced() {
		Login_2_Activity first = login("13900000013");
		// After the code login, the login screen has started a set-password screen of type 0,
		// which setPassword finds and completes.
		setPassword(first, 0, "oldpass1");
		LoginWithPasswordActivity a = start(LoginWithPasswordActivity.class, null);
		type(a, R.id.login_password_view_phone_edit, "13900000013");
		tap(a, R.id.login_password_view_forget_text);
		// The forget link carries type 1 and opens the register screen in reset mode, with the
		// phone typed on the password screen.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(1, next.getIntExtra("set_password_type", -1));
		Regist_2_Activity reg = start(Regist_2_Activity.class, next);
		assertEquals("重置密码", text(reg, R.id.regist_view_title_text));
		// The reset screen shows the carried phone masked.
		assertEquals("139****0013", ((EditText) reg.findViewById(R.id.regist_view_phone_edit)).getText().toString());
		ShadowToast.reset();
		// No phone is typed here, because the code is sent to the carried number.
		tap(reg, R.id.regist_view_get_identify);
		Harness.waitFor(() -> "验证码发送成功!".equals(ShadowToast.getTextOfLatestToast()));
		type(reg, R.id.regist_view_identify_edit, Harness.captcha("13900000013"));
		tap(reg, R.id.regist_view_regist_button);
		SetPasswordActivity set = setPassword(reg, 1, "newpass1");
		// A reset logs the user out, finishes the register screen and has the set-password screen
		// start the code login screen.
		assertEquals("重置密码成功\n请重新登录!", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs().getBoolean("is_login", true));
		assertTrue(reg.isFinishing());
		assertEquals(Login_2_Activity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
		// Only the new password logs in after the reset.
		assertFalse(passwordLogin("13900000013", "oldpass1"));
		assertTrue(passwordLogin("13900000013", "newpass1"));
	}
}
