/*
 * Shows this tab's profile header from the stored login preferences, sends row taps to the user
 * screens, and posts the app share content to Weixin, Weixin circle or Weibo. onCreate binds the
 * views and listeners, sets up Weixin and requests the share content, passing MeInfoCallback this
 * activity. onResume re-reads ZalvoniaApplication.preferences every time the tab shows and, when
 * logged in, asks getUserInfo for a newer profile through MeProfileCallback. The is_login flag
 * decides both the header text and whether a row opens its screen or Login_2_Activity. Leaving
 * takes two back presses, tracked by exitPending and exitTimer.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.model.WebContent;
import com.zalvonia.util.StringUtils;

import java.util.Timer;

/**
 * The "wo" tab: the profile header, the rows to the user screens and the app share panel.
 */
public class MeMainActivity extends Activity implements View.OnClickListener {

	/**
	 * Read by all three share buttons for the text, title, target URL and image URL; it holds null
	 * until something assigns it.
	 */
	WebContent shareContent;
	View loadingView;
	View shareView;
	TextView nameText;
	SimpleDraweeView avatarView;
	/**
	 * True after a first back press; onResume sets it false, so coming back to the tab never exits
	 * on a single press.
	 */
	boolean exitPending = false;

	/**
	 * A java.util.Timer runs its tasks on its own background thread, so ResetFlagTask runs off the
	 * main thread.
	 */
	private Timer exitTimer = new Timer();
	/**
	 * Made once in onCreate and cancelled on the exiting press, so the prompt does not stay on
	 * screen after the activity goes.
	 */
	private Toast exitToast;

	/**
	 * One service object takes both steps of a share: setShareMedia must come before postShare,
	 * which posts the media set last.
	 */
	private final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_main_view);

		nameText = (TextView) findViewById(R.id.me_view_name_text);
		avatarView = (SimpleDraweeView) findViewById(R.id.me_view_avatar);
		loadingView = findViewById(R.id.me_view_share_loading);
		shareView = findViewById(R.id.me_view_share_view);
		findViewById(R.id.me_view_header_linear).setOnClickListener(this);
		findViewById(R.id.me_view_collect_linear).setOnClickListener(this);
		findViewById(R.id.me_view_comment_linear).setOnClickListener(this);
		findViewById(R.id.me_view_xiaoxi_linear).setOnClickListener(this);
		findViewById(R.id.me_view_product_linear).setOnClickListener(this);
		findViewById(R.id.me_view_feedback_linear).setOnClickListener(this);
		findViewById(R.id.share_view_weixin).setOnClickListener(this);
		findViewById(R.id.share_view_wxcircle).setOnClickListener(this);
		findViewById(R.id.share_view_weibo).setOnClickListener(this);
		exitToast = Toast.makeText(this, "再按一次退出唯绿！", Toast.LENGTH_SHORT);

		// Called once here; unlike NewsDetailActivity, the share cases below do not call it again
		// before posting.
		EXHibitionDetailSubActivity.setupWeixinConfig(this);
		// Asks for the content the share buttons post; MeInfoCallback gets this activity to handle
		// the reply.
		ZalvoniaApi.getInstance().getAppShare(this, new MeInfoCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		exitPending = false;
		// The header shows the stored profile at once; the server's answer then refreshes it.
		SharedPreferences pre = ZalvoniaApplication.preferences;
		if (pre.getBoolean("is_login", false)) {
			String showName = pre.getString("user_showname", "");
			nameText.setText(StringUtils.getInstance().isEmpty(showName) ? "请设置昵称" : showName);
			avatarView.setImageURI(Uri.parse(pre.getString("avatar", "")));
			ZalvoniaApi.getInstance().getUserInfo(this, new MeProfileCallback(this));
		} else {
			nameText.setText("登录/注册");
			// With no login, the avatar is set to null, so no image from an earlier login stays in
			// the header.
			avatarView.setImageURI((Uri) null);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// Read on every click rather than kept from onResume, so a login or logout since then is
		// honoured.
		boolean isLogin = ZalvoniaApplication.preferences.getBoolean("is_login", false);
		switch (v.getId()) {
		case R.id.me_view_header_linear:
			startActivity(new Intent(this, isLogin ? MemberInfoActivity.class : Login_2_Activity.class));
			break;
		// The rows below read the user's own data, so without a login they open the login screen.
		case R.id.me_view_collect_linear:
			startActivity(new Intent(this, isLogin ? CollectActivity.class : Login_2_Activity.class));
			break;
		case R.id.me_view_comment_linear:
			startActivity(new Intent(this, isLogin ? MyCommentActivity.class : Login_2_Activity.class));
			break;
		case R.id.me_view_xiaoxi_linear:
			startActivity(new Intent(this, isLogin ? XiaoxiCenterActivity.class : Login_2_Activity.class));
			break;
		case R.id.me_view_product_linear:
			startActivity(new Intent(this, isLogin ? MyProductActivity.class : Login_2_Activity.class));
			break;
		case R.id.me_view_feedback_linear:
			// Feedback is the one row that opens without a login.
			startActivity(new Intent(this, FeedbackActivity.class));
			break;
		// Each press builds new content from shareContent; shareImage turns its image URL into the
		// share image before the content is set on the service and posted.
		case R.id.share_view_weixin:
			com.umeng.socialize.weixin.media.WeiXinShareContent weixin = new com.umeng.socialize.weixin.media.WeiXinShareContent();
			weixin.setShareContent(shareContent.getContent());
			weixin.setTitle(shareContent.getTitle());
			weixin.setTargetUrl(shareContent.getUrl());
			weixin.setShareMedia(EXHibitionDetailSubActivity.shareImage(this, shareContent.getImgUrl()));
			shareService.setShareMedia(weixin);
			shareService.postShare(this, SHARE_MEDIA.WEIXIN, new MeWeixinShareListener(this));
			break;
		case R.id.share_view_wxcircle:
			com.umeng.socialize.weixin.media.CircleShareContent circle = new com.umeng.socialize.weixin.media.CircleShareContent();
			circle.setShareContent(shareContent.getContent());
			circle.setTitle(shareContent.getTitle());
			circle.setTargetUrl(shareContent.getUrl());
			circle.setShareMedia(EXHibitionDetailSubActivity.shareImage(this, shareContent.getImgUrl()));
			shareService.setShareMedia(circle);
			shareService.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, new MeWeixinCircleShareListener(this));
			break;
		case R.id.share_view_weibo:
			SinaShareContent sina = new SinaShareContent();
			sina.setShareContent(shareContent.getContent());
			sina.setTitle(shareContent.getTitle());
			sina.setTargetUrl(shareContent.getUrl());
			sina.setShareImage(EXHibitionDetailSubActivity.shareImage(this, shareContent.getImgUrl()));
			shareService.setShareMedia(sina);
			shareService.postShare(this, SHARE_MEDIA.SINA, new MeWeiboShareListener(this));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A second press while exitPending is still true cancels the prompt and lets the
			// default back handling finish the activity.
			if (exitPending) {
				exitToast.cancel();
				return super.onKeyDown(keyCode, event);
			} else {
				exitToast.show();
				exitPending = true;
				// The first press shows the prompt and schedules ResetFlagTask on exitTimer after
				// 2000 ms; super is skipped, so the default back handling is not started and the
				// activity stays.
				exitTimer.schedule(new ResetFlagTask(this), 2000);
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
