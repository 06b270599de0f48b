/*
 * Shows and edits the stored profile: onCreate binds the views and sets the avatar, onResume
 * re-reads nickname, phone and password state from ZalvoniaApplication.preferences, and row taps
 * open the nickname screen, a password screen or the system image picker. A picked image is
 * decoded and uploaded through ZalvoniaApi.uploadFile, and AvatarUploadCallback and
 * AvatarErrorListener get this activity to handle the reply. The static instance lets other
 * classes reach the live screen. clearLoginInfo resets every login key, and the logout dialog
 * hands this activity to MemberExitDialogListener.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.util.ImagePart;
import com.zalvonia.util.StringUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's profile: avatar, nickname, phone, password and logout.
 */
public class MemberInfoActivity extends Activity implements View.OnClickListener {

	/**
	 * The request code onActivityResult checks to tell the picker's result from any other.
	 */
	private static final int PICK_AVATAR = 1;

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this object, so an
	 * older screen destroyed after a newer one was created does not null the newer one.
	 */
	public static MemberInfoActivity instance;

	/** Holds the new avatar URL between the upload and the portrait update. */
	String avatarUrl;
	SimpleDraweeView avatarView;
	private TextView nameText;
	private TextView phoneText;
	private TextView passwordText;

	JsonResponseListener profileCallback = new AvatarSaveCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_info_view);
		instance = this;

		avatarView = (SimpleDraweeView) findViewById(R.id.member_info_view_avatar);
		nameText = (TextView) findViewById(R.id.member_info_view_name_text);
		phoneText = (TextView) findViewById(R.id.member_info_view_phone_text);
		passwordText = (TextView) findViewById(R.id.member_info_view_password_text);
		findViewById(R.id.member_info_view_back_button).setOnClickListener(this);
		findViewById(R.id.member_info_view_avatar_linear).setOnClickListener(this);
		findViewById(R.id.member_info_view_name_linear).setOnClickListener(this);
		findViewById(R.id.member_info_view_password_linear).setOnClickListener(this);
		findViewById(R.id.member_info_view_exit_button).setOnClickListener(this);
		// Set here only, not in onResume, so the avatar is not re-read from preferences when the
		// screen comes back.
		avatarView.setImageURI(Uri.parse(ZalvoniaApplication.preferences.getString("avatar", "")));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The nickname and password state may have changed on the screens opened from here.
		SharedPreferences pre = ZalvoniaApplication.preferences;
		String showName = pre.getString("user_showname", "");
		nameText.setText(StringUtils.getInstance().isEmpty(showName) ? "请设置昵称" : showName);
		String phone = pre.getString("mobile", "");
		// Only an 11-character number goes through maskPhone; any other length, such as an empty
		// string when no number is stored, is shown as it is.
		phoneText.setText(phone.length() == 11 ? StringUtils.getInstance().maskPhone(phone) : phone);
		// The label follows has_password, the same flag that picks the screen in the password case
		// below.
		passwordText.setText(pre.getBoolean("has_password", false) ? R.string.vl_reset_password : R.string.vl_set_password);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void onClick(View v) {
		SharedPreferences pre = ZalvoniaApplication.preferences;
		switch (v.getId()) {
		case R.id.member_info_view_back_button:
			finish();
			break;
		case R.id.member_info_view_avatar_linear:
			Intent pick = new Intent(Intent.ACTION_PICK);
			pick.setType("image/*");
			startActivityForResult(pick, PICK_AVATAR);
			break;
		case R.id.member_info_view_name_linear:
			Intent name = new Intent(this, AlterUserNameActivity.class);
			// Passes the current nickname so the edit screen can start from it; an empty string
			// when none is stored.
			name.putExtra("user_name", pre.getString("user_showname", ""));
			startActivity(name);
			break;
		case R.id.member_info_view_password_linear:
			// Without a password one is set at once; an existing one is reset by code first.
			Intent password = new Intent(this, pre.getBoolean("has_password", false)
					? Regist_2_Activity.class : SetPasswordActivity.class);
			// The extra repeats the test that picked the class: 1 when has_password is true, else
			// 0; the stored mobile, or an empty string, goes as phone.
			password.putExtra("set_password_type", pre.getBoolean("has_password", false) ? 1 : 0);
			password.putExtra("phone", pre.getString("mobile", ""));
			startActivity(password);
			break;
		case R.id.member_info_view_exit_button:
			// Asks before logging out; MemberExitDialogListener and DismissDialogListener each get
			// this activity.
			new AlertDialog.Builder(this)
					.setTitle("确定退出登录吗?")
					.setPositiveButton("确定", new MemberExitDialogListener(this))
					.setNegativeButton("取消", new DismissDialogListener(this))
					.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Another request code, a cancelled pick or a result without a Uri returns with no upload.
		if (requestCode != PICK_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		try {
			// Decodes the image at its full stored size; if the Uri cannot be opened,
			// openInputStream throws FileNotFoundException, which is only printed, and nothing is
			// uploaded.
			Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
			List<ImagePart> parts = new ArrayList<ImagePart>();
			// The upload is one part, always named avatar.jpg and typed image/jpeg.
			parts.add(new ImagePart(bitmap, "avatar.jpg", "image/jpeg"));
			ZalvoniaApi.getInstance().uploadFile(this, new AvatarUploadCallback(this),
					new AvatarErrorListener(this), parts);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清除本地保存的登录信息
	 */
	final void clearLoginInfo() {
		// Writes false or an empty string to every login key these screens read, so on its next
		// onResume MeMainActivity shows its login prompt; commit writes synchronously and returns
		// once the values are stored.
		SharedPreferences.Editor editor = ZalvoniaApplication.preferences.edit();
		editor.putBoolean("is_login", false);
		editor.putBoolean("has_password", false);
		editor.putString("avatar", "");
		editor.putString("user_name", "");
		editor.putString("user_showname", "");
		editor.putString("mobile", "");
		editor.putString("token", "");
		editor.putString("uid", "");
		editor.commit();
	}
}
