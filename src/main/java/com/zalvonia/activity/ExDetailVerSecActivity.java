/*
 * initViews builds the views. loadData then reads the intent, builds the detail and share URLs
 * from type and linkId, loads the page, and starts the collect-state check and, for type 7, the
 * exhibition and booth requests. Their replies go to callback objects built with this activity.
 * Clicks open comments, send collect, toggle the share panel, post shares, or start
 * BoothOrderActivity with the booth names. Back closes an open share panel first and otherwise
 * runs goBack.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.model.BoothInfo;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Web detail of a product (type 1), a company (type 2) or an exhibition (type 7), as
 * StringUtils.openLink opens it: the page, collect, comments, share and, for an exhibition,
 * booking a booth.
 */
public class ExDetailVerSecActivity extends Activity implements View.OnClickListener {

	TextView titleText;
	WebView webView;
	TextView collectText;
	ImageView collectImage;
	LinearLayout positionOrderLayout;
	private FrameLayout shareContainer;

	private String linkId;
	/**
	 * These start as the intent extras and are read only when a share is posted.
	 */
	String title, summary, imageUrl;
	/**
	 * Built once in loadData. detailUrl loads the page and feeds fetchShareInfo, and shareUrl is
	 * the target of every share.
	 */
	private String detailUrl, shareUrl;
	/**
	 * Only a fromActivity of 0 changes what goBack does. Any other value, including the default 1,
	 * just finishes.
	 */
	private int type, fromActivity = 1;
	/**
	 * Stays false until something sets it. Booking needs it true and a non-empty booths list.
	 */
	boolean canReserve = false;
	/**
	 * Null until the booth list arrives. Null and empty are handled the same when booking.
	 */
	List<BoothInfo> booths;

	private final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	private JsonResponseListener collectStateCallback = new ExDetailVerSecCollectStateCallback(this);
	private JsonResponseListener collectCallback = new ExDetailVerSecCollectCallback(this);
	private JsonResponseListener preOrderCallback = new ExDetailVerSecPreOrderCallback(this);
	private JsonResponseListener boothCallback = new ExDetailVerSecBoothCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ex_detail_ver_sec_view);
		// initViews must run first, since loadData writes titleText, hides positionOrderLayout and
		// loads into webView.
		initViews();
		loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ex_detail_ver_sec_view_back_button:
			// The on-screen back button goes through goBack, the same as the back key.
			goBack();
			break;
		case R.id.ex_detail_ver_sec_view_comment_button:
			Intent intent = new Intent(this, CommentListActivity.class);
			intent.putExtra("link_id", linkId);
			intent.putExtra("type", String.valueOf(type));
			startActivity(intent);
			break;
		case R.id.ex_detail_ver_sec_view_collect_linear:
			// Collect sends type as a String, as the comment list extra does.
			ZalvoniaApi.getInstance().collect(this, collectCallback, linkId, String.valueOf(type));
			break;
		case R.id.ex_detail_ver_sec_view_share_linear:
			shareContainer.setVisibility(shareContainer.isShown() ? View.GONE : View.VISIBLE);
			break;
		case R.id.ex_detail_ver_sec_view_share_container:
		case R.id.share_view_close_button:
			shareContainer.setVisibility(View.GONE);
			break;
		case R.id.ex_detail_ver_sec_view_position_order:
			// There are three outcomes. With canReserve false, the cannot-book toast shows. With
			// canReserve true and one or more booths, BoothOrderActivity opens. With canReserve
			// true and booths null or empty, the try-later toast shows.
			if (!canReserve) {
				Toast.makeText(this, "此展会不能预定!", Toast.LENGTH_SHORT).show();
			} else if (booths != null && booths.size() > 0) {
				Intent order = new Intent(this, BoothOrderActivity.class);
				order.putExtra("exhibitionId", linkId);
				// Only the names are passed, in booth list order, with exhibitionId set to linkId.
				ArrayList<String> names = new ArrayList<String>();
				for (BoothInfo b : booths) {
					names.add(b.getName());
				}
				order.putStringArrayListExtra("boothNames", names);
				startActivity(order);
			} else {
				Toast.makeText(this, "暂未获取到展位信息，请稍后再试..", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.share_view_weixin:
			shareContainer.setVisibility(View.GONE);
			// The Weixin setup runs before each Weixin or circle share.
			EXHibitionDetailSubActivity.setupWeixinConfig(this);
			com.umeng.socialize.weixin.media.WeiXinShareContent weixinContent = new com.umeng.socialize.weixin.media.WeiXinShareContent();
			weixinContent.setShareContent(summary);
			weixinContent.setTitle(title);
			// Shares point at shareUrl, not detailUrl.
			weixinContent.setTargetUrl(shareUrl);
			weixinContent.setShareMedia(EXHibitionDetailSubActivity.shareImage(this, imageUrl));
			shareService.setShareMedia(weixinContent);
			shareService.postShare(this, SHARE_MEDIA.WEIXIN, new ExDetailVerSecWeixinShareListener(this));
			break;
		case R.id.share_view_wxcircle:
			shareContainer.setVisibility(View.GONE);
			EXHibitionDetailSubActivity.setupWeixinConfig(this);
			com.umeng.socialize.weixin.media.CircleShareContent circleContent = new com.umeng.socialize.weixin.media.CircleShareContent();
			circleContent.setShareContent(summary);
			circleContent.setTitle(title);
			circleContent.setShareMedia(EXHibitionDetailSubActivity.shareImage(this, imageUrl));
			circleContent.setTargetUrl(shareUrl);
			shareService.setShareMedia(circleContent);
			shareService.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, new ExDetailVerSecWeixinCircleShareListener(this));
			break;
		case R.id.share_view_weibo:
			shareContainer.setVisibility(View.GONE);
			// Sina skips the Weixin setup but sets the same four fields.
			SinaShareContent weiboContent = new SinaShareContent();
			weiboContent.setShareContent(summary);
			weiboContent.setShareImage(EXHibitionDetailSubActivity.shareImage(this, imageUrl));
			weiboContent.setTitle(title);
			weiboContent.setTargetUrl(shareUrl);
			shareService.setShareMedia(weiboContent);
			shareService.postShare(this, SHARE_MEDIA.SINA, new ExDetailVerSecWeiboShareListener(this));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes an open share panel first.
			if (shareContainer.isShown()) {
				shareContainer.setVisibility(View.GONE);
				return true;
			}
			// Back is always consumed here, so the default handling never sees it. goBack decides
			// whether to open MainTabActivity first.
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void goBack() {
		// from_activity 0 means nothing of the app is behind this page.
		if (fromActivity == 0) {
			startActivity(new Intent(this, MainTabActivity.class));
		}
		finish();
	}

	private void initViews() {
		findViewById(R.id.ex_detail_ver_sec_view_back_button).setOnClickListener(this);
		findViewById(R.id.ex_detail_ver_sec_view_comment_button).setOnClickListener(this);
		findViewById(R.id.ex_detail_ver_sec_view_share_linear).setOnClickListener(this);
		findViewById(R.id.ex_detail_ver_sec_view_collect_linear).setOnClickListener(this);
		positionOrderLayout = (LinearLayout) findViewById(R.id.ex_detail_ver_sec_view_position_order);
		positionOrderLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.ex_detail_ver_sec_view_title_text);
		collectImage = (ImageView) findViewById(R.id.ex_detail_ver_sec_view_collect_image);
		collectText = (TextView) findViewById(R.id.ex_detail_ver_sec_view_collect_text);
		shareContainer = (FrameLayout) findViewById(R.id.ex_detail_ver_sec_view_share_container);
		// A tap on the container outside the share buttons closes the panel.
		shareContainer.setOnClickListener(this);
		shareContainer.setVisibility(View.GONE);
		// The share buttons are looked up inside the included share view.
		View shareView = findViewById(R.id.ex_detail_ver_sec_view_share_view);
		shareView.findViewById(R.id.share_view_close_button).setOnClickListener(this);
		shareView.findViewById(R.id.share_view_weibo).setOnClickListener(this);
		shareView.findViewById(R.id.share_view_weixin).setOnClickListener(this);
		shareView.findViewById(R.id.share_view_wxcircle).setOnClickListener(this);

		webView = (WebView) findViewById(R.id.ex_detail_ver_sec_view_webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Images are loaded once the page is done (ExDetailVerSecWebViewClient.onPageFinished)
		webSettings.setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= 19);
		// Page events go to ExDetailVerSecWebViewClient, which gets this activity.
		webView.setWebViewClient(new ExDetailVerSecWebViewClient(this));
	}

	private void loadData() {
		Intent intent = getIntent();
		linkId = intent.getStringExtra("link_id");
		title = intent.getStringExtra("title");
		summary = intent.getStringExtra("summary");
		imageUrl = intent.getStringExtra("image_url");
		// type defaults to 1 when the extra is missing.
		type = intent.getIntExtra("type", 1);
		fromActivity = intent.getIntExtra("from_activity", 1);
		detailUrl = UrlBuilder.getInstance().buildDetailUrl(type, linkId);
		shareUrl = UrlBuilder.getInstance().buildShareUrl(type, linkId);
		// Only type 7 relabels the title and the order button and asks for the exhibition and
		// booth data. Booking reads canReserve and booths only when tapped, so neither reply has
		// to arrive first.
		if (type == 7) {
			titleText.setText(getResources().getString(R.string.vl_detail_ex_detail));
			((TextView) findViewById(R.id.ex_detail_ver_sec_view_order_text))
					.setText(getResources().getString(R.string.vl_detail_ex_position_order));
			((ImageView) findViewById(R.id.ex_detail_ver_sec_view_order_image))
					.setImageResource(R.drawable.ex_edit_icon);
			ZalvoniaApi.getInstance().getExhibitionInfo(this, preOrderCallback, linkId);
			ZalvoniaApi.getInstance().getBoothTypes(this, boothCallback, linkId);
		} else {
			// Only an exhibition can be booked.
			positionOrderLayout.setVisibility(View.GONE);
		}
		// The share-service config is set here, before any share button can post.
		shareService.getConfig().closeToast();
		shareService.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());
		webView.loadUrl(detailUrl);
		// Title, summary and image missing from the extras are read from the page.
		StringUtils.getInstance().fetchShareInfo(new ExDetailVerSecHtmlHandler(this), detailUrl, null);
		// The collect state is requested last, after the page load has started.
		ZalvoniaApi.getInstance().checkCollect(this, collectStateCallback, linkId);
	}
}
