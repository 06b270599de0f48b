/*
 * Detail screen for one item. linkId and type come from the intent, the item page loads into a
 * WebView from buildDetailUrl, and checkCollect asks for the collect state at start. Collect and
 * comment go through ZalvoniaApi with listeners made once per activity. The three share buttons
 * each build content for the share service and post it. The share panel starts hidden, is toggled
 * by the share button, and is closed by its own buttons, by a tap on the container, or by the back
 * key.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.UrlBuilder;

/**
 * A generic detail: the item's page (link_id of type 1, 2, 4 or 7) with collect, comment and
 * share below.
 */
public class DetailBaseActivity extends Activity implements View.OnClickListener {

	TextView collectText;
	ImageView collectImage;
	EditText commentEdit;
	InputMethodManager inputMethodManager;
	/**
	 * linkId and type identify the item in every request and URL. type stays a String because
	 * collect and userComment take it that way, and it is parsed to int only for UrlBuilder.
	 */
	private String linkId;
	private String type;
	private FrameLayout shareContainer;
	/**
	 * The three listeners are built once with this activity and reused for every request of their
	 * kind.
	 */
	private JsonResponseListener collectStateListener = new DetailBaseCollectStateListener(this);
	private JsonResponseListener collectListener = new DetailBaseCollectListener(this);
	private JsonResponseListener commentListener = new DetailBaseCommentListener(this);
	private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_base_view);
		linkId = getIntent().getStringExtra("link_id");
		// String.valueOf accepts the extra whether it was put as a String or an Integer. The
		// result must parse as an int for the URL builders.
		type = String.valueOf(getIntent().getExtras().get("type"));
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		collectText = (TextView) findViewById(R.id.detail_base_view_collect_text);
		collectImage = (ImageView) findViewById(R.id.detail_base_view_collect_image);
		commentEdit = (EditText) findViewById(R.id.detail_base_view_comment_edit);
		shareContainer = (FrameLayout) findViewById(R.id.detail_base_view_share_container);
		shareContainer.setVisibility(View.GONE);
		// The share container is itself in the list, so a tap on it outside the share buttons
		// closes the panel.
		int[] buttons = { R.id.detail_base_view_back_button, R.id.detail_base_view_collect_linear,
				R.id.detail_base_view_commit_button,
				R.id.detail_base_view_share_button, R.id.detail_base_view_share_container, R.id.share_view_weixin,
				R.id.share_view_wxcircle, R.id.share_view_weibo, R.id.share_view_close_button };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
		WebView webView = (WebView) findViewById(R.id.detail_base_view_webview);
		// A plain WebViewClient makes links open inside this WebView instead of leaving the app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(UrlBuilder.getInstance().buildDetailUrl(Integer.parseInt(type), linkId));
		// The answer goes to collectStateListener.
		ZalvoniaApi.getInstance().checkCollect(this, collectStateListener, linkId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_base_view_back_button:
			finish();
			break;
		case R.id.detail_base_view_collect_linear:
			// Each tap sends a new collect request for this item, and the reply is handled by
			// collectListener.
			ZalvoniaApi.getInstance().collect(this, collectListener, linkId, type);
			break;
		case R.id.detail_base_view_commit_button:
			String text = commentEdit.getText().toString();
			// Empty text is rejected before the login check, so an empty comment never opens the
			// login screen. When the user is not logged in, the typed text stays in the box.
			if (StringUtils.getInstance().isEmpty(text)) {
				Toast.makeText(this, "请输入评论内容!", Toast.LENGTH_SHORT).show();
			} else if (!ZalvoniaApplication.preferences.getBoolean("is_login", false)) {
				startActivity(new Intent(this, Login_2_Activity.class));
			} else {
				ZalvoniaApi.getInstance().userComment(this, commentListener, linkId, text, null, type);
			}
			break;
		case R.id.detail_base_view_share_button:
			// isShown is true only while the panel and its parents are visible, so the button
			// flips the panel between hidden and shown.
			shareContainer.setVisibility(shareContainer.isShown() ? View.GONE : View.VISIBLE);
			break;
		case R.id.detail_base_view_share_container:
		case R.id.share_view_close_button:
			shareContainer.setVisibility(View.GONE);
			break;
		case R.id.share_view_weixin:
			shareContainer.setVisibility(View.GONE);
			// The Weixin setup runs before every Weixin or circle share, not once at start.
			EXHibitionDetailSubActivity.setupWeixinConfig(this);
			com.umeng.socialize.weixin.media.WeiXinShareContent weixinContent = new com.umeng.socialize.weixin.media.WeiXinShareContent();
			weixinContent.setTargetUrl(shareUrl());
			weixinContent.setShareMedia(new UMImage(this, R.drawable.share_logo));
			// setShareMedia comes first because postShare posts the content set on the service
			// last.
			shareService.setShareMedia(weixinContent);
			shareService.postShare(this, SHARE_MEDIA.WEIXIN, new DetailBaseWeixinShareListener(this));
			break;
		case R.id.share_view_wxcircle:
			shareContainer.setVisibility(View.GONE);
			EXHibitionDetailSubActivity.setupWeixinConfig(this);
			com.umeng.socialize.weixin.media.CircleShareContent circleMedia = new com.umeng.socialize.weixin.media.CircleShareContent();
			circleMedia.setShareMedia(new UMImage(this, R.drawable.share_logo));
			circleMedia.setTargetUrl(shareUrl());
			shareService.setShareMedia(circleMedia);
			shareService.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, new DetailBaseWeixinCircleShareListener(this));
			break;
		case R.id.share_view_weibo:
			shareContainer.setVisibility(View.GONE);
			// The Sina branch skips the Weixin setup. As in the other two branches, only the image
			// and the target link are set.
			com.umeng.socialize.media.SinaShareContent weiboContent = new com.umeng.socialize.media.SinaShareContent();
			weiboContent.setShareImage(new UMImage(this, R.drawable.share_logo));
			weiboContent.setTargetUrl(shareUrl());
			shareService.setShareMedia(weiboContent);
			shareService.postShare(this, SHARE_MEDIA.SINA, new DetailBaseWeiboShareListener(this));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With the panel open, back only closes it and the key is consumed. Otherwise default
		// handling finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && shareContainer.isShown()) {
			shareContainer.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Built at each share from the same type and linkId as the detail page, so type must parse as
	 * an int here too.
	 */
	private String shareUrl() {
		return UrlBuilder.getInstance().buildShareUrl(Integer.parseInt(type), linkId);
	}
}
