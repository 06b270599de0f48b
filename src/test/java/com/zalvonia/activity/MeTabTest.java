/*
 * Drives the profile tab under Robolectric through the static Harness helpers, once with no login
 * and once logged in. The logged-out test checks that rows needing an account lead to the login
 * screen, that a share button hands the app's title and link to the UMSocialService class, and
 * that leaving takes two back presses. The logged-in test seeds a user through
 * LoginRegisterTest.login and shared preferences, then changes the avatar and nickname and checks
 * the server store. It then checks a fresh header and logs out. The later header checks pass only
 * if each earlier change reached the server, so the steps must run in this order.
 */
package com.zalvonia.activity;

import static com.zalvonia.Harness.back;
import static com.zalvonia.Harness.next;
import static com.zalvonia.Harness.start;
import static com.zalvonia.Harness.tap;
import static com.zalvonia.Harness.text;
import static com.zalvonia.Harness.type;
import static com.zalvonia.activity.LoginRegisterTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.zalvonia.Harness;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The me tab: the header, the rows, sharing the app, leaving; avatar, nickname, logout.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

	/**
	 * Reads the header's name label, which holds the login prompt when no one is logged in and the
	 * nickname, or the prompt to set one, after login.
	 */
	private static String name(Activity me) {
		return text(me, R.id.me_view_name_text);
	}

	@Test
	public void loggedOutHeaderRowsShareAndBackTwice() {
		// A null intent starts the tab with no extras, and nothing is logged in here, so the
		// header shows the login prompt.
		MeMainActivity me = start(MeMainActivity.class, null);
		assertEquals("登录/注册", name(me));
		tap(me, R.id.me_view_header_linear);
		next(me, Login_2_Activity.class);
		// With no login, the collect row also leads to the login screen, while the feedback row
		// opens its screen directly.
		tap(me, R.id.me_view_collect_linear);
		next(me, Login_2_Activity.class);
		tap(me, R.id.me_view_feedback_linear);
		next(me, FeedbackActivity.class);

		// The share panel is not shown at once, so the test waits until it is visible before
		// tapping a platform.
		Harness.waitFor(() -> me.findViewById(R.id.me_view_share_view).isShown());
		tap(me, R.id.share_view_wxcircle);
		// lastPlatform and lastShare are static fields of the UMSocialService class used here,
		// holding the most recent share request.
		assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, UMSocialService.lastPlatform);
		assertEquals("泽沃资讯", UMSocialService.lastShare.title);
		assertEquals("http://portal.example/m/app.html", UMSocialService.lastShare.targetUrl);

		// The first back press only warns with a toast and leaves the activity running; the second
		// one finishes it.
		back(me);
		assertEquals("再按一次退出唯绿！", ShadowToast.getTextOfLatestToast());
		assertFalse(me.isFinishing());
		back(me);
		assertTrue(me.isFinishing());
	}

	@Test
	public void avatarAndNicknameReachTheServerAndLogoutClearsTheHeader() throws Exception {
		// the large-image path segment, as the splash keeps it from the server's image config
		prefs().edit().putString("image_l_path", "l").commit();
		// This user has no nickname yet, so the header is awaited with the set-nickname prompt
		// rather than a name.
		LoginRegisterTest.login("13900000021");
		MeMainActivity me = start(MeMainActivity.class, null);
		Harness.waitFor(() -> "请设置昵称".equals(name(me)));
		tap(me, R.id.me_view_comment_linear);
		next(me, MyCommentActivity.class);
		tap(me, R.id.me_view_header_linear);
		// The member-info screen is built from the intent the header tap queued, so it gets the
		// extras the app itself passes.
		MemberInfoActivity member = start(MemberInfoActivity.class, shadowOf(me).getNextStartedActivity());

		tap(member, R.id.member_info_view_avatar_linear);
		Intent pick = shadowOf(member).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// An 8x8 ARGB bitmap compressed as PNG gives the picker result a real image file to
		// upload.
		File png = File.createTempFile("avatar", ".png");
		png.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Returning RESULT_OK with the file URI as data completes the pick the same way a gallery
		// app would.
		shadowOf(member).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		JSONObject user = Harness.row("users", "mobile", "13900000021");
		// The expected avatar URL is this prefix, ending in the l segment stored above, followed
		// by the portrait name the server saved; a portrait of a.png gives the prefix plus a.png.
		String upload = "http://www.portal.example/cdn/media/upload/l/";
		Harness.waitFor(() -> user.has("portrait") && prefs().getString("avatar", "").equals(upload + user.optString("portrait")));

		tap(member, R.id.member_info_view_name_linear);
		AlterUserNameActivity alter = start(AlterUserNameActivity.class, shadowOf(member).getNextStartedActivity());
		// A sixteen-character name is refused with the same toast as a missing name, and the
		// screen stays open; the four-character name then goes through.
		type(alter, R.id.alter_user_name_view_edit, "一二三四五六七八九十一二三四五六");
		tap(alter, R.id.alter_user_name_view_complet_button);
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		type(alter, R.id.alter_user_name_view_edit, "阀门小王");
		tap(alter, R.id.alter_user_name_view_complet_button);
		// The screen finishes only after the save, so waiting on isFinishing orders the showName
		// check after the server update.
		Harness.waitFor(alter::isFinishing);
		assertEquals("阀门小王", user.getString("showName"));

		tap(member, R.id.member_info_view_password_linear);
		next(member, SetPasswordActivity.class);
		// The email and password screens are each started on their own to check that their back
		// buttons finish them.
		for (Class<? extends Activity> c : new Class[] {AlterEmailActivity.class, AlterPassActivity.class}) {
			Activity a = start(c, null);
			tap(a, c == AlterEmailActivity.class ? R.id.alter_email_view_back_button : R.id.alter_pass_view_back_button);
			assertTrue(a.isFinishing());
		}

		prefs().edit().remove("avatar").commit(); // so the header's avatar comes from the server's profile alone
		// A new tab instance loads the profile again, so its name and avatar show that the server
		// kept both changes.
		MeMainActivity again = start(MeMainActivity.class, null);
		Harness.waitFor(() -> "阀门小王".equals(name(again)));
		View avatar = again.findViewById(R.id.me_view_avatar);
		// The image source is checked by searching the drawee controller's string form for the
		// full avatar URL.
		Harness.waitFor(() -> ((SimpleDraweeView) avatar).getController().toString().contains(upload + user.optString("portrait")));

		// Logout goes through a confirmation dialog, and only its positive button logs out and
		// finishes the screen.
		tap(member, R.id.member_info_view_exit_button);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Harness.waitFor(member::isFinishing);
		// is_login is read with a default of true, so the assertion fails both when the key is
		// missing and when it is still true.
		assertFalse(prefs().getBoolean("is_login", true));
		assertEquals("登录/注册", name(start(MeMainActivity.class, null)));
	}
}
