/*
 * Shows the detail page of one exhibition. onCreate binds the views through initViews, then
 * loadData reads the intent extras and starts two asynchronous requests, one for the collect state
 * and one for the exhibition info, each answered through a listener object built with this
 * activity. The bind methods each fill one section of the page by inflating one unit view per item
 * into a container. onClick handles every tap: it opens or closes the share overlay, posts shares
 * through the single UMSocialService, sends the collect request, orders a booth, or opens
 * EXHibitionDetailSubActivity with a Bundle whose "subFlag" names the section to show. The
 * package-private data fields hold the loaded exhibition, booths, forums, news, reviews,
 * introductions and related exhibitions, and onClick, orderBooth and openSubPage read them.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.BoothListCallback;
import com.zalvonia.callback.BoothListListener;
import com.zalvonia.callback.NewsSearchListListener;
import com.zalvonia.callback.ContentLinkList;
import com.zalvonia.callback.EventList;
import com.zalvonia.callback.ExhibitionDetailListener;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.callback.OrganizationList;
import com.zalvonia.model.BoothInfo;
import com.zalvonia.model.ExhibitionInfo;
import com.zalvonia.model.ForumInfo;
import com.zalvonia.model.IntroduceItem;
import com.zalvonia.model.Module;
import com.zalvonia.model.ReviewInfo;
import com.zalvonia.util.DensityUtil;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.UrlBuilder;
import com.zalvonia.view.ExBoothUnit;
import com.zalvonia.view.ExhFroumUnitView;
import com.zalvonia.view.ExhibitionRelatedUnitView;
import com.zalvonia.view.ExhibitionReviewUnitView;
import com.zalvonia.view.NewsSingleUnit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener, so every registered view in initViews is handled by the
 * single switch in onClick.
 */
public class EXHibitionDetailActivity extends Activity implements
		OnClickListener {
	/**
	 * Starts at 1, and loadData replaces it with the "from_activity" extra, which also defaults to
	 * 1. Only the value 0 changes the behaviour: with 0, both the back button and the back key
	 * start MainTabActivity before this page finishes.
	 */
	private int fromActivity = 1;
	/**
	 * loadData copies linkId into this field. The same id is used to request the exhibition info
	 * and is passed to BoothOrderActivity.
	 */
	String exhibitionId;
	private String linkId;
	private String summary;
	private String title;
	private String shareUrl;
	private String imageUrl;
	private String detailUrl;
	/**
	 * Comes from the "type" extra, with 7 when the extra is absent. It is fed to UrlBuilder and is
	 * sent as a string with the comment list and collect requests.
	 */
	private int exhibitionType;
	/**
	 * Starts false, and this class only reads it. While it stays false, orderBooth only shows a
	 * toast, bindExhibition hides the pre-order button, and openSubPage passes false to the sub
	 * page.
	 */
	boolean canOrder = false;
	private Handler handler;
	ExhibitionInfo exhibitionInfo;
	List<BoothInfo> booths;
	List<ForumInfo> forums;
	List<Module> newsList;
	List<ReviewInfo> reviews;
	List<IntroduceItem> introduces;
	List<ExhibitionInfo> relatedList;
	int boothTotalCount;
	/**
	 * One service instance is shared by all three share targets. Each share method replaces its
	 * share media just before postShare, so the content posted is always the content built for the
	 * last tapped target.
	 */
	private final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	private LinearLayout shareView;
	/**
	 * A full-screen overlay that holds shareView. It starts hidden, and several click cases, as
	 * well as the back key, close it.
	 */
	private FrameLayout shareContainer;
	LinearLayout orderLayout;
	ImageView collectImage;
	TextView collectText;
	private TextView titleText;
	private TextView orderText;
	private ImageView orderImage;
	// exhibition header data
	private SimpleDraweeView logoImage;
	private TextView nameText;
	private LinearLayout starContainer;
	private TextView tagText1;
	private TextView tagText2;
	private TextView exhibitorCountText;
	private TextView visitorCountText;
	private TextView dateText;
	private TextView hallNameText;
	private TextView addressText;
	private FrameLayout loadingContainer;
	// exhibitionContent data
	private FrameLayout boothContainer;
	private LinearLayout boothPriceList;
	private Button preOrderButton;
	private TextView introduceCostsText;
	private FrameLayout forumContainer;
	private LinearLayout forumList;

	private LinearLayout reviewSwitch;
	private LinearLayout boothSwitch;
	private LinearLayout forumSwitch;
	private LinearLayout guideSwitch;
	private LinearLayout introduceSwitch;
	LinearLayout relatedContainer;
	LinearLayout reviewContainer;
	private LinearLayout recommendReasonContainer;
	private LinearLayout introduceContainer;
	LinearLayout newsContainer;
	private LinearLayout logoHeadContainer;
	private FrameLayout detailContainer;
	private TextView recommendReasonText;
	private LinearLayout organizerContainer;
	private TextView areaText;
	private TextView periodText;
	private LinearLayout relatedSwitch;
	private LinearLayout newsSwitch;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views are bound before loadData starts the requests, so the fields the bind methods
		// write into are already set when results come back.
		setContentView(R.layout.exhibition_detail_view);
		this.initViews();
		this.loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ex_detail_ver_sec_view_back_button:
			// With fromActivity 0, MainTabActivity is started before this page finishes. Otherwise
			// finish alone returns to whatever is below in the back stack.
			if (fromActivity == 0) {
				Intent intent = new Intent(this, MainTabActivity.class);
				startActivity(intent);
			}
			finish();
			break;
		case R.id.ex_detail_ver_sec_view_comment_button:
			Intent intent = new Intent(this, CommentListActivity.class);
			intent.putExtra("link_id", linkId);
			intent.putExtra("type", String.valueOf(exhibitionType));
			startActivity(intent);
			break;
		case R.id.ex_detail_ver_sec_view_share_linear:
			// isShown also returns false when an ancestor is hidden, so a tap here opens the
			// overlay whenever it is not actually on screen.
			if (!shareContainer.isShown()) {
				shareContainer.setVisibility(View.VISIBLE);
			} else {
				shareContainer.setVisibility(View.GONE);
			}
			break;
		// A tap on the dimmed area around shareView reaches the container itself and closes the
		// overlay.
		case R.id.ex_detail_ver_sec_view_share_container:
			if (shareContainer.isShown()) {
				shareContainer.setVisibility(View.GONE);
			}
			break;
		case R.id.share_view_close_button:
			shareContainer.setVisibility(View.GONE);
			break;
		case R.id.share_view_weixin:
			// Each share case hides the overlay first, then registers the handlers (for WeChat
			// only), then sets the media, then posts. postShare sends whatever media was set last,
			// so setting the media before posting is required.
			if (shareContainer.isShown()) {
				shareContainer.setVisibility(View.GONE);
			}
			this.registerWeixin();
			this.shareWeixinText();
			shareService.postShare(this, SHARE_MEDIA.WEIXIN, new ExhibitionWeixinShareListener(this));
			break;
		case R.id.share_view_wxcircle:
			if (shareContainer.isShown()) {
				shareContainer.setVisibility(View.GONE);
			}
			this.registerWeixin();
			this.shareWeixinCircle();
			shareService.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE,
					new ExhibitionWeixinCircleShareListener(this));
			break;
		case R.id.share_view_weibo:
			if (shareContainer.isShown()) {
				shareContainer.setVisibility(View.GONE);
			}
			this.shareWeibo();
			shareService.postShare(this, SHARE_MEDIA.SINA,
					new ExhibitionWeiboShareListener(this));
			break;
		case R.id.ex_detail_ver_sec_view_collect_linear:
			// The request sends the exhibition id and type. Its answer goes to collectListener,
			// not to this method.
			ZalvoniaApi.getInstance().collect(this, collectListener, linkId,
					String.valueOf(exhibitionType));
			break;
		case R.id.ex_detail_ver_sec_view_position_order:
			this.orderBooth();
			break;
		case R.id.switch_to_exh_introduce_list: {
			Bundle bundle = new Bundle();
			bundle.putString("subFlag", "introduce");
			// The cast needs the runtime list to be Serializable. A null list is stored as a null
			// extra rather than failing here.
			bundle.putSerializable("introduce", (Serializable) introduces);
			openSubPage(bundle);

			break;
		}
		case R.id.switch_to_related_exh: {
			Bundle bundle = new Bundle();
			bundle.putString("subFlag", "relatedExh");
			bundle.putSerializable("relatedExh", (Serializable) relatedList);
			openSubPage(bundle);
			break;
		}
		// A tap on the news container and a tap on the news switch open the same news sub page.
		case R.id.exh_news_container:
		case R.id.switch_to_news: {
			Bundle bundle = new Bundle();
			bundle.putString("subFlag", "news");
			bundle.putSerializable("news", (Serializable) newsList);
			openSubPage(bundle);
			break;
		}
		case R.id.switch_to_exh_review: {
			Bundle bundle = new Bundle();
			bundle.putString("subFlag", "review");
			bundle.putSerializable("review", (Serializable) reviews);
			openSubPage(bundle);
			break;
		}
		case R.id.switch_to_booth_list: {
			Bundle bundle = new Bundle();
			bundle.putString("subFlag", "booth");
			// The booth sub page gets only the cost text under its own key. The booth list itself
			// is added for every section by openSubPage.
			bundle.putString("introduce_costs",
					exhibitionInfo.getDetail()
							.getIntroduceCosts());
			openSubPage(bundle);
			break;
		}
		case R.id.switch_to_froum_list: {
			Bundle bundle = new Bundle();
			bundle.putString("subFlag", "froum");
			bundle.putSerializable("froumList", (Serializable) forums);
			openSubPage(bundle);
			break;
		}
		case R.id.switch_to_guide_list: {
			Bundle bundle = new Bundle();
			bundle.putString("subFlag", "guide");
			// The guide page reuses the forum list under the same "froumList" key, and adds the
			// hall introduction, the product scope and the hall name.
			bundle.putSerializable("froumList", (Serializable) forums);
			bundle.putString(
					"hallIntroduce",
					exhibitionInfo
							.getHall()
							.getHallIntroduce());
			bundle.putString(
					"exh_scope",
					exhibitionInfo
							.getDetail()
							.getProductScope());
			bundle.putString("exh_hall_name", exhibitionInfo
					.getHall()
					.getName());
			openSubPage(bundle);
			break;
		}
		// The in-content pre-order button and the bottom-bar order item share the same checks in
		// orderBooth.
		case R.id.btn_pre_order_exh:
			this.orderBooth();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the overlay is open, the back key only closes it. Returning without calling
			// super stops the default back handling, so the page stays open for this press.
			if (shareContainer.isShown()) {
				shareContainer.setVisibility(View.GONE);
				return false;
			}
			// With fromActivity 0, the main tab page is started and this page finishes. The event
			// is still passed to super afterwards.
			if (fromActivity == 0) {
				Intent intent = new Intent(this, MainTabActivity.class);
				startActivity(intent);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * bind views and register click listeners
	 */
	private void initViews() {
		findViewById(R.id.ex_detail_ver_sec_view_back_button)
				.setOnClickListener(this);
		findViewById(R.id.ex_detail_ver_sec_view_comment_button)
				.setOnClickListener(this);
		findViewById(R.id.ex_detail_ver_sec_view_share_linear)
				.setOnClickListener(this);
		findViewById(R.id.ex_detail_ver_sec_view_collect_linear)
				.setOnClickListener(this);
		// The order item is kept in a field, unlike the other bar items, which are only given the
		// click listener.
		orderLayout = (LinearLayout) findViewById(R.id.ex_detail_ver_sec_view_position_order);
		orderLayout.setOnClickListener(this);
		this.titleText = (TextView) findViewById(R.id.ex_detail_ver_sec_view_title_text);
		this.orderText = (TextView) findViewById(R.id.ex_detail_ver_sec_view_order_text);
		this.orderImage = (ImageView) findViewById(R.id.ex_detail_ver_sec_view_order_image);
		this.reviewContainer = (LinearLayout) findViewById(R.id.exh_review_container);
		this.relatedContainer = (LinearLayout) findViewById(R.id.exh_related_container);
		this.shareContainer = (FrameLayout) findViewById(R.id.ex_detail_ver_sec_view_share_container);
		this.shareContainer.setOnClickListener(this);
		this.shareView = (LinearLayout) findViewById(R.id.ex_detail_ver_sec_view_share_view);
		// The overlay is hidden at start, so the first tap on the share item opens it.
		this.shareContainer.setVisibility(View.GONE);
		this.shareView.findViewById(R.id.share_view_close_button)
				.setOnClickListener(this);
		this.shareView.findViewById(R.id.share_view_weibo).setOnClickListener(
				this);
		this.shareView.findViewById(R.id.share_view_weixin).setOnClickListener(
				this);
		this.shareView.findViewById(R.id.share_view_wxcircle)
				.setOnClickListener(this);
		this.collectImage = (ImageView) findViewById(R.id.ex_detail_ver_sec_view_collect_image);
		this.collectText = (TextView) findViewById(R.id.ex_detail_ver_sec_view_collect_text);
		this.nameText = (TextView) findViewById(R.id.exh_info_name);
		this.logoImage = (SimpleDraweeView) findViewById(R.id.exh_info_logo);
		this.exhibitorCountText = (TextView) findViewById(R.id.countExhibitor);
		this.visitorCountText = (TextView) findViewById(R.id.countVisitor);
		this.tagText1 = (TextView) findViewById(R.id.exh_info_tag_1);
		this.tagText2 = (TextView) findViewById(R.id.exh_info_tag_2);
		this.starContainer = (LinearLayout) findViewById(R.id.exh_info_star_container);
		this.dateText = (TextView) findViewById(R.id.exh_info_dateBegin);
		this.hallNameText = (TextView) findViewById(R.id.exh_hall_name);
		this.addressText = (TextView) findViewById(R.id.exh_info_addr);
		this.boothContainer = (FrameLayout) findViewById(R.id.booth_container);
		this.boothPriceList = (LinearLayout) findViewById(R.id.booth_price_list);
		this.preOrderButton = (Button) findViewById(R.id.btn_pre_order_exh);
		this.preOrderButton.setOnClickListener(this);
		this.introduceCostsText = (TextView) findViewById(R.id.exh_introduceCosts);
		this.forumContainer = (FrameLayout) findViewById(R.id.ex_froum_container);
		this.forumList = (LinearLayout) findViewById(R.id.exh_forum_list);
		this.recommendReasonText = (TextView) findViewById(R.id.exh_recommend_reason);
		this.organizerContainer = (LinearLayout) findViewById(R.id.exh_zhuban_org_container);
		this.areaText = (TextView) findViewById(R.id.countArea);
		this.periodText = (TextView) findViewById(R.id.countPeriod);
		this.reviewSwitch = (LinearLayout) findViewById(R.id.switch_to_exh_review);
		this.boothSwitch = (LinearLayout) findViewById(R.id.switch_to_booth_list);
		this.forumSwitch = (LinearLayout) findViewById(R.id.switch_to_froum_list);
		this.guideSwitch = (LinearLayout) findViewById(R.id.switch_to_guide_list);
		this.introduceSwitch = (LinearLayout) findViewById(R.id.switch_to_exh_introduce_list);
		this.relatedSwitch = (LinearLayout) findViewById(R.id.switch_to_related_exh);
		this.reviewSwitch = (LinearLayout) findViewById(R.id.switch_to_exh_review);
		// Each section switch opens a sub page through onClick. The news switch is registered
		// separately below.
		boothSwitch.setOnClickListener(this);
		forumSwitch.setOnClickListener(this);
		guideSwitch.setOnClickListener(this);
		introduceSwitch.setOnClickListener(this);
		relatedSwitch.setOnClickListener(this);
		reviewSwitch.setOnClickListener(this);

		this.newsContainer = (LinearLayout) findViewById(R.id.exh_news_container);
		this.newsSwitch = (LinearLayout) findViewById(R.id.switch_to_news);
		this.newsSwitch.setOnClickListener(this);
		this.loadingContainer = (FrameLayout) findViewById(R.id.exh_detail_loading_container);
		this.recommendReasonContainer = (LinearLayout) findViewById(R.id.exh_recommend_reason_container);
		this.introduceContainer = (LinearLayout) findViewById(R.id.exh_introduce_contariner);
		this.detailContainer = (FrameLayout) findViewById(R.id.exh_detail_container);
		this.logoHeadContainer = (LinearLayout) findViewById(R.id.detail_logo_head_container);
		
	}

	/**
	 * read the intent extras and request the exhibition data
	 */
	private void loadData() {
		Intent intent = getIntent();
		// linkId identifies the exhibition in every request, in the comment intent and in
		// openSubPage.
		this.linkId = intent.getStringExtra("link_id");
		this.exhibitionId = linkId;
		// summary, title and imageUrl come only from the intent. The share methods use them, not
		// the loaded exhibition info.
		this.summary = intent.getStringExtra("summary");
		this.title = intent.getStringExtra("title");
		this.imageUrl = intent.getStringExtra("image_url");
		this.exhibitionType = intent.getIntExtra("type", 7);
		// Both URLs are built from the type and linkId. shareUrl is the target URL of every share
		// content.
		this.detailUrl = UrlBuilder.getInstance().buildDetailUrl(
				exhibitionType, linkId);
		this.shareUrl = UrlBuilder.getInstance().buildShareUrl(exhibitionType,
				linkId);

		this.fromActivity = intent.getIntExtra("from_activity", 1);
		// The SDK toast is turned off and the Sina SSO handler is set once here, before any share
		// tap can post.
		shareService.getConfig().closeToast();
		shareService.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());
		// Collect state and exhibition info are requested separately. Their results arrive through
		// collectStateListener and infoCallback.
		ZalvoniaApi.getInstance().checkCollect(this, collectStateListener, linkId);
		ZalvoniaApi.getInstance().getExhibitionInfo(this, infoCallback,
				exhibitionId);
	}

	private void orderBooth() {
		// There are three outcomes. Ordering disabled gives a toast. A non-empty booth list opens
		// BoothOrderActivity. A null or empty list, for example before the booths have arrived,
		// gives a different toast.
		if (!canOrder) {
			Toast.makeText(this, "此展会不能预定!", Toast.LENGTH_SHORT).show();
		} else if (booths != null && booths.size() > 0) {
			Intent intent = new Intent(this, BoothOrderActivity.class);
			intent.putExtra("exhibitionId", exhibitionId);
			// Booth names are copied in list order. For example, booths named A and B give
			// boothNames [A, B].
			ArrayList<String> names = new ArrayList<String>();
			for (BoothInfo b : booths) {
				names.add(b.getName());
			}
			intent.putStringArrayListExtra("boothNames", names);
			startActivity(intent);
		} else {
			Toast.makeText(this, "暂未获取到展位信息，请稍后再试..",
					Toast.LENGTH_SHORT).show();
		}
	}

	void bindExhibition(ExhibitionInfo info) {
		// The loading overlay is replaced by the header as soon as the exhibition data is bound.
		this.loadingContainer.setVisibility(View.GONE);
		this.logoHeadContainer.setVisibility(View.VISIBLE);
		this.nameText.setText(info.getName());
		// The logo and the rating are read from the exhibitionInfo field, not from the info
		// parameter, so that field has to hold the loaded exhibition before this method runs.
		this.logoImage.setImageURI(Uri
				.parse(exhibitionInfo
						.getLogo()
						.getUrl()));
		this.visitorCountText.setText("上届观众数量：" + info.getDetail().getVisitorCount());
		this.exhibitorCountText.setText("上届展商数量：" + info.getDetail().getExhibitorCount());
		this.areaText.setText("展会展览面积：" + info.getDetail().getArea());
		this.periodText.setText("成功举办期数：" + info.getPeriodCount() + "届");
		// The first tag shows only when the list has at least one element and that element is not
		// null. The second tag shows only when there are at least two. An empty tag list hides
		// both.
		if (info.getTags().size() > 0 && info.getTags().get(0) != null) {
			this.tagText1.setText(info.getTags().get(0).getName());
		} else {
			this.tagText1.setVisibility(View.GONE);
		}
		if (info.getTags().size() > 1) {
			this.tagText2.setText(info.getTags().get(1).getName());
		} else {
			this.tagText2.setVisibility(View.GONE);
		}
		double level = exhibitionInfo.getRating();
		// A level below 1 hides the stars. For example, 0.5 hides them and 3.5 is passed to
		// showStarRating.
		if (level < 1) {
			this.starContainer.setVisibility(View.GONE);
		} else {
			StringUtils.getInstance().showStarRating(this, this.starContainer, level);
		}
		this.dateText.setText("举办时间：" + info.getDateBegin());
		this.hallNameText.setText("举办地点：" + info.getHall().getName());
		this.addressText.setText("详细地址："
				+ info
						.getHall()
						.getLocation().getAddress());
		// The recommendation block is made visible only for non-empty text. Otherwise it keeps the
		// visibility set in the layout.
		if (!TextUtils.isEmpty(info.getRecommendReason())) {
			this.recommendReasonContainer.setVisibility(View.VISIBLE);
			this.recommendReasonText.setText(info.getRecommendReason());
		}
		// This hides the pre-order button for exhibitions that cannot be ordered, before
		// bindBooths can show it again.
		if (!canOrder) {
			this.preOrderButton.setVisibility(View.GONE);
		}
	}

	// exhibition booth section
	void bindBooths(List<BoothInfo> booths) {
		// An empty booth list hides the whole booth section.
		if (booths.size() == 0) {
			this.boothContainer.setVisibility(View.GONE);
		} else {
			// The pre-order button becomes visible only when canOrder is true and isOrderable
			// below is also true. Either one being false leaves it hidden.
			if (canOrder) {
				this.preOrderButton.setVisibility(View.VISIBLE);
			}
			this.boothContainer.setVisibility(View.VISIBLE);
			// Units are appended to whatever boothPriceList already holds. The list is not cleared
			// first.
			for (BoothInfo e : booths) {
				ExBoothUnit v = (ExBoothUnit) View.inflate(this,
						R.layout.ex_booth_unit, null);
				v.setContent(e);
				this.boothPriceList.addView(v);
			}
			this.introduceCostsText
					.setText(exhibitionInfo
							.getDetail()
							.getIntroduceCosts());
			if (!exhibitionInfo
					.isOrderable()) {
				this.preOrderButton.setVisibility(View.GONE);
			}
		}
	}

	// exhibition forum section
	final void bindForums(List<ForumInfo> forums) {
		// An empty forum list hides the forum section. Otherwise there is one unit per forum, in
		// list order.
		if (forums.size() == 0) {
			this.forumContainer.setVisibility(View.GONE);
		} else {
			this.forumContainer.setVisibility(View.VISIBLE);
			for (ForumInfo e : forums) {
				ExhFroumUnitView v = (ExhFroumUnitView) View.inflate(this,
						R.layout.exhibition_forum_unit_view, null);
				v.setContent(e);
				this.forumList.addView(v);
			}
		}
	}

	final void bindOrganizers(List<IntroduceItem> introduces) {
		// Items are grouped by type, and only the group under the literal key on the next line is
		// shown.
		Map<String, List<IntroduceItem>> map = IntroduceItem.groupByType(introduces);
		List<IntroduceItem> list = map.get("主办单位");
		// At most three names are shown. For example, five organizers show the first three, and
		// two organizers show both. Each name goes in a full-width TextView.
		for (int i = 0; i < list.size() && i < 3; i++) {
			IntroduceItem c = list.get(i);
			TextView tv = new TextView(this);
			LayoutParams lparams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			tv.setLayoutParams(lparams);
			tv.setText(c.getName());
			this.organizerContainer.addView(tv);
		}
	}

	final void bindRelated(List<ExhibitionInfo> relatedExh) {
		for (ExhibitionInfo related : relatedExh) {
			ExhibitionRelatedUnitView relatedView = (ExhibitionRelatedUnitView) View
					.inflate(this, R.layout.exhibition_related_unit_view, null);
			relatedView.setContent(related);
			this.relatedContainer.addView(relatedView);
			//add divider
			int index = relatedExh.indexOf(related);
			if(index != relatedExh.size() -1){
				View view = new View(this);
				// The divider is 0.5dp high with 10dp above and below. DensityUtil converts these
				// values to pixels.
				LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,DensityUtil.dip2px(this, 0.5f));
				view.setBackgroundColor(getResources().getColor(R.color.vl_grey));
				param.setMargins(0, DensityUtil.dip2px(this, 10f),0, DensityUtil.dip2px(this, 10f));
				view.setLayoutParams(param);
				this.relatedContainer.addView(view);
			}
		}
	}

	final void bindReviews(List<ReviewInfo> reviews) {
		for (ReviewInfo review : reviews) {
			ExhibitionReviewUnitView unit = (ExhibitionReviewUnitView) View
					.inflate(this, R.layout.exhibition_review_unit_view, null);
			unit.setContent(review);
			this.reviewContainer.addView(unit);
		}
	}

	final void bindNews(List<Module> news) {
		for (Module m : news) {
			NewsSingleUnit v = (NewsSingleUnit) View.inflate(this,
					R.layout.news_single_unit, null);
			// An empty string is passed when the module has no images, so setData never receives a
			// null image URL from here.
			String imageUrl = "";
			if (m.getImages() != null) {
				imageUrl = m.getImages().getUrl();
			}
			v.setData(imageUrl, m.getTitle(),
					m.getSummary(), m.getItems(), null);
			this.newsContainer.addView(v);
		}
	}

	/**
	 * register wechat parameters for sharing
	 */
	private void registerWeixin() {
		// 添加微信平台
		com.umeng.socialize.weixin.controller.UMWXHandler wxHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this,
				"YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		wxHandler.showCompressToast(false);

		wxHandler.addToSocialSDK();
		// 支持微信朋友圈
		com.umeng.socialize.weixin.controller.UMWXHandler wxCircleHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this,
				"YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	/**
	 * set parameters for sharing to wechat
	 */
	private void shareWeixinText() {
		UMImage image = null;
		// When no image URL came with the intent, the bundled share_logo drawable is used.
		// Otherwise the remote URL is passed to the SDK.
		if (StringUtils.getInstance().isEmpty(imageUrl)) {
			image = new UMImage(EXHibitionDetailActivity.this, R.drawable.share_logo);
		} else {
			image = new UMImage(EXHibitionDetailActivity.this, imageUrl);
		}
		com.umeng.socialize.weixin.media.WeiXinShareContent content = new com.umeng.socialize.weixin.media.WeiXinShareContent();
		content.setShareContent(summary);
		content.setTitle(title);
		content.setTargetUrl(shareUrl);
		content.setShareMedia(image);
		shareService.setShareMedia(content);
	}

	private void shareWeixinCircle() {
		UMImage image = null;
		if (StringUtils.getInstance().isEmpty(imageUrl)) {
			image = new UMImage(EXHibitionDetailActivity.this, R.drawable.share_logo);
		} else {
			image = new UMImage(EXHibitionDetailActivity.this, imageUrl);
		}
		// This is built the same way as the WeChat content, but uses CircleShareContent, so
		// postShare with WEIXIN_CIRCLE picks it up.
		com.umeng.socialize.weixin.media.CircleShareContent content = new com.umeng.socialize.weixin.media.CircleShareContent();
		content.setShareContent(summary);
		content.setTitle(title);
		content.setShareMedia(image);
		content.setTargetUrl(shareUrl);
		shareService.setShareMedia(content);
	}

	/**
	 * set parameters for sharing to weibo
	 */
	private void shareWeibo() {
		UMImage image = null;
		if (StringUtils.getInstance().isEmpty(imageUrl)) {
			image = new UMImage(EXHibitionDetailActivity.this, R.drawable.share_logo);
		} else {
			image = new UMImage(EXHibitionDetailActivity.this, imageUrl);
		}
		// The Sina content takes the image through setShareImage instead of setShareMedia.
		SinaShareContent content = new SinaShareContent();
		content.setShareContent(summary);
		content.setShareImage(image);
		content.setTitle(title);
		content.setTargetUrl(shareUrl);
		shareService.setShareMedia(content);
	}

	private void openSubPage(Bundle bundle) {
		
		Intent intent = new Intent(EXHibitionDetailActivity.this,
				EXHibitionDetailSubActivity.class);
		// Every sub page gets the link id, canOrder, the introduction text, the whole
		// exhibitionInfo and the booth list, in addition to the keys for its own section.
		// exhibitionInfo is dereferenced here, so it must be non-null when a switch is tapped.
		intent.putExtra("link_id", linkId);
		intent.putExtra("canOrder", canOrder);
		bundle.putString("exh_introduce", exhibitionInfo.getDetail().getIntroduce());
		bundle.putSerializable("exhibitionInfo", exhibitionInfo);
		bundle.putSerializable("boothList", (Serializable)booths);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	/**
	 * Listener for getting info from exhibition API
	 */
	private ExhibitionDetailListener infoCallback = new ExhibitionDetailCallback(this);
	NewsSearchListListener newsListener = new ExhibitionNewsCallback(this);
	ContentLinkList reviewListener = new ExhibitionReviewsCallback(this);
	BoothListListener boothListener = new ExhibitionBoothsCallback(this);
	EventList forumListener = new ExhibitionForumsCallback(this);
	OrganizationList organizerListener = new ExhibitionOrganizersCallback(this);
	BoothListCallback relatedListener = new ExhibitionRelatedCallback(this);
	//Listener for getting collect state
	private JsonResponseListener collectStateListener = new ExhibitionCollectStateListener(this);
	//Listener for collecting
	private JsonResponseListener collectListener = new ExhibitionCollectListener(this);

}
