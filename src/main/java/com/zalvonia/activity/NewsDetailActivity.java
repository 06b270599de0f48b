/*
 * Loads and shows one article named by the link_id extra. onCreate reads the extras, builds the
 * views, then sends six separate requests: the article, its collect state, its comments, related
 * news, related products and ads. Each is answered by a callback object given this activity, and
 * the replies may come back in any order. ContentAdapter shows the content blocks with text rows
 * in the stored font size, and refreshContent redraws them after that size changes. Clicks drive
 * the font dialog, the share panel, the collect toggle, posting a comment and sharing to Weixin,
 * Weixin circle or Weibo.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.model.ContentBlock;
import com.zalvonia.util.HtmlImageGetter;
import com.zalvonia.util.SpanLinkMovementMethod;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.UrlBuilder;

import java.util.List;

/**
 * A news article: title, source and time, the content as text and image rows, then share
 * buttons, ads, related news and products and the latest comments; a comment box and the collect
 * toggle at the bottom.
 */
public class NewsDetailActivity extends Activity implements View.OnClickListener {

	/**
	 * The article's heading (title), subheading (source), footer (publish time) and content blocks.
	 */
	static class NewsData {
		private String heading;
		private String subheading;
		private String footer;
		/**
		 * Public and without accessors, unlike the three text fields above.
		 */
		public List<ContentBlock> blocks;

		String getHeading() {
			return heading;
		}

		void setHeading(String heading) {
			this.heading = heading;
		}

		String getSubheading() {
			return subheading;
		}

		void setSubheading(String subheading) {
			this.subheading = subheading;
		}

		String getFooter() {
			return footer;
		}

		void setFooter(String footer) {
			this.footer = footer;
		}
	}

	/**
	 * One row per content block: type 1 is an image, any other is HTML text in the chosen size.
	 */
	class ContentAdapter extends BaseAdapter {
		private Context context;
		private List<ContentBlock> blocks;

		ContentAdapter(Context context, List<ContentBlock> blocks) {
			this.context = context;
			// Keeps the list it is given rather than a copy, so changes to that list show after
			// notifyDataSetChanged.
			this.blocks = blocks;
		}

		@Override
		public int getCount() {
			// The list must not be null; an empty list gives a list with no content rows.
			return blocks.size();
		}

		@Override
		public Object getItem(int position) {
			return blocks.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two row kinds, so the ListView only hands an image row back to an image position and
			// a text row to a text position; the casts of convertView in getView depend on this.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Type 1 maps to kind 1; every other type, such as 0 or 2, maps to kind 0 and is drawn
			// as text.
			return blocks.get(position).getType() == 1 ? 1 : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ContentBlock block = blocks.get(position);
			// Uses the same type test as getItemViewType, so a recycled convertView is already the
			// right class.
			if (block.getType() == 1) {
				SimpleDraweeView image = (SimpleDraweeView) convertView;
				if (image == null) {
					image = new SimpleDraweeView(context);
					image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
							AbsListView.LayoutParams.WRAP_CONTENT));
					// A new image row starts 1.33 times as wide as it is high; each load passes
					// the view to AspectRatioImageListener.
					image.setAspectRatio(1.33f);
				}
				// For an image block the text holds the image URL; a new controller is built on
				// every bind, so a recycled view shows this row's image and not the last one.
				image.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse(block.getText()))
						.setControllerListener(new AspectRatioImageListener(this, image)).build());
				return image;
			}
			TextView text = (TextView) convertView;
			if (text == null) {
				text = (TextView) View.inflate(context, R.layout.news_detail_text_item, null);
			}
			// The size is set on every bind from the stored value, 18 sp by default, so
			// refreshContent after a new size resizes every visible row.
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZalvoniaApplication.preferences.getInt("news_deatil_font_size", 18));
			// HtmlImageGetter fetches images embedded in the HTML for this TextView; no tag
			// handler is given.
			text.setText(Html.fromHtml(block.getText(), new HtmlImageGetter(text, context), null));
			// Taps on ImageSpans in the text go to NewsImageSpanHandler, which gets this activity.
			text.setMovementMethod(SpanLinkMovementMethod.getInstance(new NewsImageSpanHandler(NewsDetailActivity.this), ImageSpan.class));
			return text;
		}
	}

	/**
	 * The article id from the intent; every request, the collect toggle, comments, the comment
	 * list and the share URL use it.
	 */
	String linkId;
	private String categoryId;
	private String imageUrl;
	/**
	 * Used as the share title and text; they hold null until something assigns them.
	 */
	String articleTitle;
	String articleSummary;
	String contentHtml;
	NewsData newsData = new NewsData();
	/**
	 * Null until created, which refreshContent checks before redrawing.
	 */
	ContentAdapter contentAdapter;

	ListView contentList;
	View headerView;
	View footerView;
	TextView titleView;
	TextView sourceView;
	TextView publishTimeView;
	View loadingContainer;
	View middleShareLinear;
	LinearLayout adsContainer;
	TextView newsAboutText;
	LinearLayout newsAboutContainer;
	TextView productAboutText;
	LinearLayout productAboutContainer;
	TextView commentsText;
	LinearLayout commentsContainer;
	ImageView collectImage;
	EditText commentEdit;
	InputMethodManager inputMethodManager;
	private FrameLayout shareContainer;

	// reloads the latest comments after a post
	JsonResponseListener commentListCallback = new NewsCommentListCallback(this);
	private JsonResponseListener detailCallback = new NewsDetailLoadCallback(this);
	private JsonResponseListener collectStateCallback = new NewsDetailCollectCallback(this);
	private JsonResponseListener collectCallback = new CollectToggleCallback(this);
	private JsonResponseListener commentCallback = new CommentSubmitCallback(this);
	private JsonResponseListener relatedNewsCallback = new NewsContentListCallback(this);
	private JsonResponseListener relatedProductCallback = new NewsRelatedCallback(this);
	private JsonResponseListener adsCallback = new NewsAdsLoadCallback(this);

	/**
	 * One service object for all three shares: setShareMedia must come before postShare, which
	 * posts the media set last.
	 */
	private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail_view);
		linkId = getIntent().getStringExtra("link_id");
		// The extra key is read as spelled; categoryId is only sent with the ads request.
		categoryId = getIntent().getStringExtra("catetory_id");
		imageUrl = getIntent().getStringExtra("image_url");
		initViews();
		ZalvoniaApi api = ZalvoniaApi.getInstance();
		api.getNewsDetail(this, detailCallback, linkId);
		api.checkCollect(this, collectStateCallback, linkId);
		api.getNewsComments(this, commentListCallback, linkId);
		// The same search with 4 and with 1 fetches two lists, related news and related products,
		// each with its own callback.
		api.searchContentLink(this, relatedNewsCallback, linkId, 4);
		api.searchContentLink(this, relatedProductCallback, linkId, 1);
		api.searchAdsLink(this, adsCallback, linkId, categoryId);
	}

	private void initViews() {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		contentList = (ListView) findViewById(R.id.news_detail_view_list);
		contentList.setOnItemClickListener(new NewsImageClickListener(this));
		loadingContainer = findViewById(R.id.news_detail_view_loading);
		collectImage = (ImageView) findViewById(R.id.news_detail_view_collect_image);
		commentEdit = (EditText) findViewById(R.id.news_detail_view_comment_edit);
		shareContainer = (FrameLayout) findViewById(R.id.news_detail_view_share_container);
		// The share panel starts hidden; the share button, the close button and back all work from
		// this state.
		shareContainer.setVisibility(View.GONE);
		// The panel container is in this list, so a tap on its backdrop reaches onClick and hides
		// the panel.
		int[] buttons = { R.id.news_detail_view_back_button, R.id.news_detail_view_font_button,
				R.id.news_detail_view_share_button, R.id.news_detail_view_commit_button,
				R.id.news_detail_view_collect_image,
				R.id.news_detail_view_share_container, R.id.share_view_weixin, R.id.share_view_wxcircle,
				R.id.share_view_weibo, R.id.share_view_close_button };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}

		headerView = View.inflate(this, R.layout.news_detail_header, null);
		titleView = (TextView) headerView.findViewById(R.id.news_detail_header_title_text);
		sourceView = (TextView) headerView.findViewById(R.id.news_detail_header_source_text);
		publishTimeView = (TextView) headerView.findViewById(R.id.news_detail_header_time_text);

		footerView = View.inflate(this, R.layout.news_detail_footer, null);
		middleShareLinear = footerView.findViewById(R.id.news_detail_footer_share_linear);
		adsContainer = (LinearLayout) footerView.findViewById(R.id.news_detail_footer_ads_container);
		newsAboutText = (TextView) footerView.findViewById(R.id.news_detail_footer_news_about_text);
		newsAboutContainer = (LinearLayout) footerView.findViewById(R.id.news_detail_footer_news_about_container);
		productAboutText = (TextView) footerView.findViewById(R.id.news_detail_footer_product_about_text);
		productAboutContainer = (LinearLayout) footerView.findViewById(R.id.news_detail_footer_product_about_container);
		commentsText = (TextView) footerView.findViewById(R.id.news_detail_footer_comments_text);
		commentsContainer = (LinearLayout) footerView.findViewById(R.id.news_detail_footer_comments_container);
		// The footer's share and more-comments buttons share this onClick with the main ones, so
		// each footer platform has the same case as its panel button.
		int[] footerButtons = { R.id.news_detail_footer_weixin, R.id.news_detail_footer_wxcircle,
				R.id.news_detail_footer_weibo, R.id.news_detail_footer_more_comments_button };
		for (int id : footerButtons) {
			footerView.findViewById(id).setOnClickListener(this);
		}
	}

	/**
	 * Redraws the content rows, e.g. in a new font size.
	 */
	final void refreshContent() {
		// The font dialog can be used before the article arrives, when there is no adapter yet.
		if (contentAdapter != null) {
			contentAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_detail_view_back_button:
			finish();
			break;
		case R.id.news_detail_view_font_button:
			int size = ZalvoniaApplication.preferences.getInt("news_deatil_font_size", 18);
			new AlertDialog.Builder(this).setTitle("字体大小")
					.setSingleChoiceItems(new String[] { "小", "中", "大" }, (size - 15) / 3, new FontSizeDialogListener(this))
					.show();
			break;
		case R.id.news_detail_view_share_button:
			// isShown is true only while the panel and all its parents are visible, so one button
			// both opens and closes it.
			shareContainer.setVisibility(shareContainer.isShown() ? View.GONE : View.VISIBLE);
			break;
		case R.id.news_detail_view_share_container:
		case R.id.share_view_close_button:
			shareContainer.setVisibility(View.GONE);
			break;
		case R.id.news_detail_view_collect_image:
			// The same request goes out whatever the current state; CollectToggleCallback handles
			// the reply.
			ZalvoniaApi.getInstance().collect(this, collectCallback, linkId, "4");
			break;
		case R.id.news_detail_footer_more_comments_button:
			Intent intent = new Intent(this, CommentListActivity.class);
			intent.putExtra("link_id", linkId);
			// The "4" here matches the one passed to collect, userComment and buildShareUrl.
			intent.putExtra("type", "4");
			startActivity(intent);
			break;
		case R.id.news_detail_view_commit_button:
			String text = commentEdit.getText().toString();
			// Empty text is checked before the login, so an empty comment never sends the user to
			// the login screen.
			if (StringUtils.getInstance().isEmpty(text)) {
				Toast.makeText(this, "请输入评论内容!", Toast.LENGTH_SHORT).show();
			} else if (!ZalvoniaApplication.preferences.getBoolean("is_login", false)) {
				// With no login the text stays in the box and nothing is posted.
				startActivity(new Intent(this, Login_2_Activity.class));
			} else {
				ZalvoniaApi.getInstance().userComment(this, commentCallback, linkId, text, null, "4");
			}
			break;
		case R.id.share_view_weixin:
		case R.id.news_detail_footer_weixin:
			// Every share case hides the panel first, whether it came from the panel or from the
			// footer.
			shareContainer.setVisibility(View.GONE);
			// Weixin is configured on every Weixin or circle press, but not before a Weibo share.
			EXHibitionDetailSubActivity.setupWeixinConfig(this);
			com.umeng.socialize.weixin.media.WeiXinShareContent weixinContent = new com.umeng.socialize.weixin.media.WeiXinShareContent();
			weixinContent.setShareContent(articleSummary);
			weixinContent.setTitle(articleTitle);
			// The target URL is built from 4 and linkId, and the image comes from the image_url
			// extra read in onCreate.
			weixinContent.setTargetUrl(UrlBuilder.getInstance().buildShareUrl(4, linkId));
			weixinContent.setShareMedia(EXHibitionDetailSubActivity.shareImage(this, imageUrl));
			shareService.setShareMedia(weixinContent);
			shareService.postShare(this, SHARE_MEDIA.WEIXIN, new NewsWeixinShareListener(this));
			break;
		case R.id.share_view_wxcircle:
		case R.id.news_detail_footer_wxcircle:
			shareContainer.setVisibility(View.GONE);
			EXHibitionDetailSubActivity.setupWeixinConfig(this);
			com.umeng.socialize.weixin.media.CircleShareContent circleMedia = new com.umeng.socialize.weixin.media.CircleShareContent();
			circleMedia.setShareContent(articleSummary);
			circleMedia.setTitle(articleTitle);
			circleMedia.setShareMedia(EXHibitionDetailSubActivity.shareImage(this, imageUrl));
			circleMedia.setTargetUrl(UrlBuilder.getInstance().buildShareUrl(4, linkId));
			shareService.setShareMedia(circleMedia);
			shareService.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, new NewsWeixinCircleShareListener(this));
			break;
		case R.id.share_view_weibo:
		case R.id.news_detail_footer_weibo:
			shareContainer.setVisibility(View.GONE);
			// Weibo gets the same summary, image, title and target URL as the Weixin cases.
			com.umeng.socialize.media.SinaShareContent weiboContent = new com.umeng.socialize.media.SinaShareContent();
			weiboContent.setShareContent(articleSummary);
			weiboContent.setShareImage(EXHibitionDetailSubActivity.shareImage(this, imageUrl));
			weiboContent.setTitle(articleTitle);
			weiboContent.setTargetUrl(UrlBuilder.getInstance().buildShareUrl(4, linkId));
			shareService.setShareMedia(weiboContent);
			shareService.postShare(this, SHARE_MEDIA.SINA, new NewsWeiboShareListener(this));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while the share panel is open only closes the panel.
		if (keyCode == KeyEvent.KEYCODE_BACK && shareContainer.isShown()) {
			shareContainer.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
