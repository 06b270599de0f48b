/*
 * Handles the server reply to setting or resetting a password. On result 1 it stores the returned
 * user id, token and password flag in shared preferences, along with the optional mobile, display
 * name, user name and avatar path. It then marks the user logged in, closes other screens
 * according to the activity's password type and finishes itself. On result 0 it shows a failure
 * toast worded for the mode; other results do nothing, and a JSON exception is only logged.
 */
package com.zalvonia.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.model.ImageSet;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SetPasswordCallback implements JsonResponseListener {

	final SetPasswordActivity activity;

	SetPasswordCallback(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int error) {
	}

	@Override
	public void onResponse(JSONObject response) {
		
		try {

			int result = (Integer) response.get("result");

			if (1 == result) {


				SharedPreferences.Editor editor = ZalvoniaApplication.preferences
						.edit();

				JSONObject userSetInfo = response.getJSONObject("data");
				// id, mobile, token and hasPassword are required. If any one is missing, the
				// getter throws, commit is never reached and nothing is saved.
				String uid = userSetInfo.getString("id");
				String mobile = userSetInfo.getString("mobile");

				String token = userSetInfo.getString("token");
				boolean hasPassword = userSetInfo.getBoolean("hasPassword");

				// isNull is true both for a missing key and for a JSON null, so either case skips
				// the avatar.
				if (!userSetInfo.isNull("portraitFile")) {

					JSONObject portraitFile = userSetInfo
							.getJSONObject("portraitFile");

					ImageSet avatarImageSet = new ImageSet();

					// The avatar key receives the large-size path that ImageSet derives from this
					// base path, and only when the base is not blank.
					String pathLocal = portraitFile.getString("pathLocal");
					avatarImageSet.setBasePath(pathLocal);

					if (pathLocal != null
							&& !StringUtils.getInstance().isBlank(
									pathLocal)) {

						editor.putString("avatar",
								avatarImageSet.getLargePath());

					}
				}

				if (!userSetInfo.isNull("showName")
						&& !StringUtils.getInstance().isBlank(
								userSetInfo.getString("showName"))) {
					editor.putString("user_showname",
							userSetInfo.getString("showName"));
				}

				editor.putString("uid", uid);

				if (!userSetInfo.isNull("username")
						&& !StringUtils.getInstance().isBlank(
								userSetInfo.getString("username"))) {
					editor.putString("user_name",
							userSetInfo.getString("username"));
				}
				// is_login is committed as true in both modes; in the reset mode
				// activity.clearLoginInfo is called after this commit.
				editor.putBoolean("is_login", true);

				editor.putString("token", token);
				editor.putBoolean("has_password", hasPassword);
				// An empty mobile leaves any stored value unchanged rather than blanking it.
				if (mobile != null && !mobile.equals("")) {
					editor.putString("mobile", mobile);

				}

				editor.commit();

				// Mode 0 closes the login and register screens behind this one. Other modes close
				// the register and member screens and return to login.
				if (activity.passwordType == 0) {
					ToastUtil.showShortText(activity, "设置密码成功！");
					if (Login_2_Activity.instance != null) {
						Login_2_Activity.instance.finish();
					}
					if (Regist_2_Activity.instance != null) {
						Regist_2_Activity.instance.finish();
					}
				} else {
					ToastUtil.showShortText(activity, "重置密码成功\n请重新登录!");
					if (Regist_2_Activity.instance != null) {
						Regist_2_Activity.instance.finish();

					}
					activity.clearLoginInfo();
					if (MemberInfoActivity.instance != null) {
						MemberInfoActivity.instance.finish();
					}
					
					// CLEAR_TOP together with SINGLE_TOP reuses a login screen already in the task
					// and removes the activities above it, instead of stacking a new copy.
					Intent intent = new Intent(activity, Login_2_Activity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(intent);
					

				}
				
				// Reached in both modes, so this screen closes after any result of 1.
				activity.finish();

			} else if (result == 0) {
				if (activity.passwordType == 0) {
					ToastUtil.showShortText(activity, "创建密码失败，请稍后再试！");
				} else {
					ToastUtil.showShortText(activity, "重置密码失败，请稍后再试！");
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
