/*
 * Shows pager_url in a JavaScript-enabled WebView and offers it to Weixin, Weixin circle and Sina
 * through the share panel. The share title, summary and image start as the intent's extras and are
 * read only when a share is posted. fetchShareInfo starts in onCreate with a
 * DetailWebViewDataHandler built on this activity.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.zalvonia.util.StringUtils;

/**
 * A web page (a link or a scanned code) in a WebView, with share; what the caller did not give
 * for the share (image, title, summary) is read from the page.
 */
public class DetailWebViewActivity extends Activity implements View.OnClickListener {

	/**
	 * These fields are read only when a share is posted, so anything set on them after onCreate is
	 * what gets shared.
	 */
	String imageUrl;
	String title;
	String summary;
	/**
	 * The one URL used both to load the page and as the target of every share.
	 */
	private String pagerUrl;
	private WebView webView;
	private FrameLayout shareContainer;
	private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_web_view);
		pagerUrl = getIntent().getStringExtra("pager_url");
		imageUrl = getIntent().getStringExtra("image_url");
		title = getIntent().getStringExtra("title");
		summary = getIntent().getStringExtra("summary");
		// Without a title extra, the layout's own title text stays.
		if (!StringUtils.getInstance().isEmpty(title)) {
			((TextView) findViewById(R.id.detail_web_view_title_text)).setText(title);
		}
		shareContainer = (FrameLayout) findViewById(R.id.detail_web_view_share_container);
		shareContainer.setVisibility(View.GONE);
		// The share container is in the list so that a tap on it outside the share buttons closes
		// the panel.
		int[] buttons = { R.id.detail_web_view_back_button, R.id.detail_web_view_share_button,
				R.id.detail_web_view_share_container, R.id.share_view_weixin, R.id.share_view_wxcircle,
				R.id.share_view_weibo, R.id.share_view_close_button };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
		webView = (WebView) findViewById(R.id.detail_web_view_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps links inside this WebView, which is what lets back walk the
		// page history.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(pagerUrl);
		// Page info is fetched for pagerUrl, the first page, not for whatever page the user has
		// moved to.
		StringUtils.getInstance().fetchShareInfo(new DetailWebViewDataHandler(this), pagerUrl, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_web_view_back_button:
			finish();
			break;
		case R.id.detail_web_view_share_button:
			shareContainer.setVisibility(shareContainer.isShown() ? View.GONE : View.VISIBLE);
			break;
		case R.id.detail_web_view_share_container:
		case R.id.share_view_close_button:
			shareContainer.setVisibility(View.GONE);
			break;
		case R.id.share_view_weixin:
			shareContainer.setVisibility(View.GONE);
			EXHibitionDetailSubActivity.setupWeixinConfig(this);
			com.umeng.socialize.weixin.media.WeiXinShareContent weixinContent = new com.umeng.socialize.weixin.media.WeiXinShareContent();
			weixinContent.setShareContent(summary);
			weixinContent.setTitle(title);
			// The target stays pagerUrl even after the user has followed links inside the WebView.
			weixinContent.setTargetUrl(pagerUrl);
			// The image is built by EXHibitionDetailSubActivity.shareImage from imageUrl as it
			// stands at this tap.
			weixinContent.setShareMedia(EXHibitionDetailSubActivity.shareImage(this, imageUrl));
			shareService.setShareMedia(weixinContent);
			shareService.postShare(this, SHARE_MEDIA.WEIXIN, new DetailWebViewWeixinShareListener(this));
			break;
		case R.id.share_view_wxcircle:
			shareContainer.setVisibility(View.GONE);
			EXHibitionDetailSubActivity.setupWeixinConfig(this);
			com.umeng.socialize.weixin.media.CircleShareContent circleMedia = new com.umeng.socialize.weixin.media.CircleShareContent();
			circleMedia.setShareContent(summary);
			circleMedia.setTitle(title);
			circleMedia.setShareMedia(EXHibitionDetailSubActivity.shareImage(this, imageUrl));
			circleMedia.setTargetUrl(pagerUrl);
			shareService.setShareMedia(circleMedia);
			shareService.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, new DetailWebViewWeixinCircleShareListener(this));
			break;
		case R.id.share_view_weibo:
			// Sina takes the same four fields as the Weixin branches but skips the Weixin setup.
			shareContainer.setVisibility(View.GONE);
			com.umeng.socialize.media.SinaShareContent weiboContent = new com.umeng.socialize.media.SinaShareContent();
			weiboContent.setShareContent(summary);
			weiboContent.setShareImage(EXHibitionDetailSubActivity.shareImage(this, imageUrl));
			weiboContent.setTitle(title);
			weiboContent.setTargetUrl(pagerUrl);
			shareService.setShareMedia(weiboContent);
			shareService.postShare(this, SHARE_MEDIA.SINA, new DetailWebViewWeiboShareListener(this));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the share panel, then walks back through the page's history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (shareContainer.isShown()) {
				shareContainer.setVisibility(View.GONE);
				return true;
			}
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		// Any other key, and back when there is no panel and no history, gets default handling,
		// which for back finishes the activity.
		return super.onKeyDown(keyCode, event);
	}
}
