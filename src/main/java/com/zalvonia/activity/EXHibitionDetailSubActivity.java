/*
 * Shows one section of an exhibition's detail in a second-level screen, chosen by the "subFlag"
 * extra: booth costs, meetings, the visiting guide, the introduction, related exhibitions, past
 * reviews or news. The screen also carries shared header actions for comments, collecting, sharing
 * and booth ordering. loadData reads the launching intent, builds the detail and share URLs, and
 * starts requests for share info and collect state. showContentByFlag then pulls that section's
 * lists out of the extras and calls the matching show method. showImages and showSchedule are not
 * private and fill views that showIntroduce and initGuideView must have located first. openSubPage
 * relaunches this same activity with a new flag, forwarding the exhibition, booth list and order
 * flag.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.BoothImageList;
import com.zalvonia.callback.ExhibitionFileList;
import com.zalvonia.callback.ExhibitionNewsList;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.callback.TimeSlotList;
import com.zalvonia.model.BoothInfo;
import com.zalvonia.model.ExhibitionDetailItem;
import com.zalvonia.model.ExhibitionDetailTextItem;
import com.zalvonia.model.ExhibitionInfo;
import com.zalvonia.model.ForumInfo;
import com.zalvonia.model.GroupItem;
import com.zalvonia.model.IntroduceItem;
import com.zalvonia.model.Module;
import com.zalvonia.model.MeetingSchedule;
import com.zalvonia.model.ReviewInfo;
import com.zalvonia.util.DensityUtil;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.UrlBuilder;
import com.zalvonia.view.ExBoothUnit;
import com.zalvonia.view.ExhFroumUnitView;
import com.zalvonia.view.ExhMeetingUnitView;
import com.zalvonia.view.ExhibitionRelatedUnitView;
import com.zalvonia.view.ExhibitionReviewUnitView;
import com.zalvonia.view.ExpandableTextView;
import com.zalvonia.view.NewsSingleUnit;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * One onClick handles the header, share panel and forum-list buttons, dispatching on view id.
 */
public class EXHibitionDetailSubActivity extends Activity implements View.OnClickListener{
	private LinearLayout subContainer;
	private FrameLayout introContainer,scopeProductContainer;
	private String hallIntroduce,exhScope;
	private String hallName;
	private ExhibitionInfo exhibition;
	/**
	 * introduceCosts and exhIntroduce are set only by the "booth" and "introduce" flags; forums
	 * only by "froum" and "guide", so it stays null in every other section.
	 */
	private String introduceCosts,exhIntroduce;	private List<ForumInfo> forums;
	private List<IntroduceItem> introduceItems;
	private List<ExhibitionInfo> relatedExhibitions;
	private List<ReviewInfo> reviews;
	private List<Module> newsModules;
	private TextView visitorText;
	 /**
	  * guideContainer is bound in initGuideView but never written afterwards in this class.
	  */
	 LinearLayout guideContainer;
	private LinearLayout introOrgContainer;
	List<ExhibitionDetailTextItem> detailTextItems;
	ArrayList<String> imageUrls;
	//booth
	private LinearLayout priceList;
	private Button preOrderButton;
	private TextView introduceCostsText;
	private List<BoothInfo> booths;
	//guide
	private View guideView;
	private LinearLayout imageContainer,scopeContainer;
	private LinearLayout scheduleContainer,imageAdder;
	private FrameLayout hallInfoContainer;
	private FrameLayout forumContainer;
	private LinearLayout forumListContainer,visitorContainer;
	private LinearLayout switchToForumButton;
	private LinearLayout shareView;
	private FrameLayout shareContainer;
	private LinearLayout positionOrder;
	ImageView collectImage;
	TextView collectText;
	private TextView titleText, orderText;
	private ImageView orderImage;
	/**
	 * linkId identifies the item for comments, collecting and both URLs, and is forwarded to every
	 * sub page; exhibitionId is a copy of it used for booth orders.
	 */
	private String linkId;
	String summary,exhibitionTitle,imageUrl;
	private String shareUrl,linkUrl;
	/**
	 * exhType defaults to 7 when the intent has no "type", and 7 is the only value that switches
	 * the header to the exhibition title and order labels. fromActivity 0 makes back navigation
	 * open MainTabActivity first; any other value just closes.
	 */
	private int exhType,fromActivity=1;
	private Handler imageHandler;
	private LinearLayout relatedContainer,reviewContainer;
    private String exhibitionId;
    /**
     * Read from the intent in showContentByFlag, then overwritten by the exhibition's own flag in
     * showBooths, so openOrderPage and openSubPage see the latest value.
     */
    private boolean canOrder=false;
	/**
	 * One social service instance is shared by all three share paths: each share method sets its
	 * content on it, and postShare then sends whatever was set last.
	 */
	private final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exhibition_detail_sub_view);
		// initViews must run before loadData, because loadData writes to titleText, orderText and
		// orderImage.
		initViews();
		loadData();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ex_detail_ver_sec_view_back_button:
			// Opens home before finishing, so this screen does not simply return to whatever
			// launched it.
			if (fromActivity==0){
				Intent intentGoHome=new Intent(this,MainTabActivity.class);
				startActivity(intentGoHome);
			}
			finish();
			break;
		case R.id.ex_detail_ver_sec_view_comment_button:
			Intent intent = new Intent(this, CommentListActivity.class);
			//传递展会、资讯的标识
			intent.putExtra("link_id", linkId);
			// The comment list receives the numeric type as a string.
			intent.putExtra("type", String.valueOf(exhType));
			startActivity(intent);
			break;
		case R.id.ex_detail_ver_sec_view_collect_linear:
			// The collect request's result is handled by collectClickCallback, not by this method.
			ZalvoniaApi.getInstance().collect(this,collectClickCallback,linkId,String.valueOf(exhType));
			break;
		case R.id.ex_detail_ver_sec_view_share_linear:
			if (!shareContainer.isShown()) {
				shareContainer.setVisibility(View.VISIBLE);
			}else{
				shareContainer.setVisibility(View.GONE);
			}
			break;
		case R.id.ex_detail_ver_sec_view_position_order:
			openOrderPage();
			break;
		// Tapping the share container outside its buttons closes it; the share panel itself is a
		// separate view inside it.
		case R.id.ex_detail_ver_sec_view_share_container:
		  if (shareContainer.isShown()) {
			  shareContainer.setVisibility(View.GONE);
			}
			break;
		case R.id.switch_to_froum_list:
			// Only the guide view wires this button, so forums here is the guide's list, which may
			// be null if the extras carried none.
			Bundle bundle=new Bundle();
			bundle.putString("subFlag", "froum");
			bundle.putSerializable("froumList", (Serializable)forums);
			openSubPage(bundle);
			break;
		// 分享按钮
		case R.id.share_view_weixin:
			if (shareContainer.isShown()) {
				shareContainer.setVisibility(View.GONE);
			}
			// The Weixin handlers are registered again on each tap, before the content is set and
			// posted.
			setupWeixinConfig(this);
			shareWeixinWebpage();
			shareService.postShare(EXHibitionDetailSubActivity.this, SHARE_MEDIA.WEIXIN, new DetailSubWeixinShareListener(this));
			break;
		case R.id.share_view_wxcircle:
			if (shareContainer.isShown()) {
				shareContainer.setVisibility(View.GONE);
			}
			setupWeixinConfig(this);
			shareWeixinCircle();
			shareService.postShare(EXHibitionDetailSubActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, new DetailSubWeixinCircleShareListener(this));
			break;
		case R.id.share_view_weibo:
			if (shareContainer.isShown()) {
				shareContainer.setVisibility(View.GONE);
			}
			shareWeibo();
			shareService.postShare(EXHibitionDetailSubActivity.this, SHARE_MEDIA.SINA, new DetailSubWeiboShareListener(this));
			break;
		case R.id.share_view_close_button:
			shareContainer.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The caller's bundle already holds subFlag. This adds the introduce text, the exhibition and
	 * the booth list, so exhibition must be non-null here. The booth list is forwarded even when
	 * null.
	 */
	private void openSubPage(Bundle bundle) {
		Intent intent=new Intent(EXHibitionDetailSubActivity.this,EXHibitionDetailSubActivity.class);
		intent.putExtra("link_id", linkId);
		intent.putExtra("canOrder", canOrder);
		bundle.putString("exh_introduce", exhibition.getDetail().getIntroduce());
		bundle.putSerializable("exhibitionInfo", exhibition);
		bundle.putSerializable("boothList", (Serializable)booths);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK){
			// Returning without calling super keeps the activity open, so the first back press
			// only hides the share panel.
			if (shareContainer.isShown()) {
				shareContainer.setVisibility(View.GONE);
				return false;
			}
			// After finishing, the call still falls through to super with the same key.
			if (fromActivity==0){
				Intent intentGoHome=new Intent(this,MainTabActivity.class);
				startActivity(intentGoHome);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Binds only the views in the base layout; each section's own views are bound later by its
	 * show method.
	 */
	private void initViews(){
		findViewById(R.id.ex_detail_ver_sec_view_back_button).setOnClickListener(this);
		findViewById(R.id.ex_detail_ver_sec_view_comment_button)
		.setOnClickListener(this);
		findViewById(R.id.ex_detail_ver_sec_view_share_linear).setOnClickListener(this);
		findViewById(R.id.ex_detail_ver_sec_view_collect_linear).setOnClickListener(this);
		positionOrder=(LinearLayout)findViewById(R.id.ex_detail_ver_sec_view_position_order);
		positionOrder.setOnClickListener(this);
		//展会
		titleText=(TextView)findViewById(R.id.ex_detail_ver_sec_view_title_text);
		orderText=(TextView)findViewById(R.id.ex_detail_ver_sec_view_order_text);
		orderImage=(ImageView)findViewById(R.id.ex_detail_ver_sec_view_order_image);
		
		shareContainer=(FrameLayout)this.findViewById(R.id.ex_detail_ver_sec_view_share_container);
		shareContainer.setOnClickListener(this);
		shareView=(LinearLayout)this.findViewById(R.id.ex_detail_ver_sec_view_share_view);
		shareContainer.setVisibility(View.GONE);
		shareView.findViewById(R.id.share_view_close_button).setOnClickListener(this);
		shareView.findViewById(R.id.share_view_weibo).setOnClickListener(this);
		shareView.findViewById(R.id.share_view_weixin).setOnClickListener(this);
		shareView.findViewById(R.id.share_view_wxcircle).setOnClickListener(this);
		
		collectImage= ((ImageView)findViewById(R.id.ex_detail_ver_sec_view_collect_image));
		collectText=((TextView)findViewById(R.id.ex_detail_ver_sec_view_collect_text));
		
		subContainer=(LinearLayout)findViewById(R.id.sc_exh_sub_container);
		relatedContainer=(LinearLayout)findViewById(R.id.exh_related_container);
		reviewContainer=(LinearLayout)findViewById(R.id.exh_review_container);
	}
	
	private void loadData(){
		Intent intent=getIntent();
		linkId=intent.getStringExtra("link_id");
		exhibitionId=linkId;
		summary=intent.getStringExtra("summary");
		exhibitionTitle=intent.getStringExtra("title");
		imageUrl=intent.getStringExtra("image_url");
		// Read before the title block below, which depends on it.
		exhType=intent.getIntExtra("type", 7);
		linkUrl=UrlBuilder.getInstance().buildDetailUrl(exhType, linkId);
		shareUrl=UrlBuilder.getInstance().buildShareUrl(exhType, linkId);
		// The handler must exist before fetchShareInfo is given it below.
		imageHandler=new ExhibitionDetailHtmlHandler(this);
		if (exhType==7) {
			titleText.setText(getResources().getString(R.string.vl_detail_ex_detail));
			orderText.setText(getResources().getString(R.string.vl_detail_ex_position_order));
			orderImage.setImageResource(R.drawable.ex_edit_icon);
		}
		// Read after the share and detail URLs are built, but before any click can use it.
		fromActivity=intent.getIntExtra("from_activity", 1);
		// Turns off the social service's own toasts and sets Sina SSO before any share is posted.
		shareService.getConfig().closeToast();
		shareService.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());		
		StringUtils.getInstance().fetchShareInfo(imageHandler, linkUrl,null);
		// Collect state arrives asynchronously through favoriteStateCallback.
		ZalvoniaApi.getInstance().checkCollect(this,favoriteStateCallback,linkId);
		// The extras must carry a "subFlag" string; a flag not matched below leaves the section
		// container empty.
		showContentByFlag(getIntent().getExtras());
	}
	
	/**
	 * Each branch reads only its own extras keys, sets a fixed header title and renders into
	 * subContainer or a section container.
	 */
	private void showContentByFlag(Bundle bundle){
		String s=bundle.getString("subFlag");
		// Without canOrder the order button is greyed but still clickable; openOrderPage shows a
		// toast in that case.
		canOrder=getIntent().getBooleanExtra("canOrder", false);
		if (!canOrder) {
			positionOrder.setBackgroundColor(getResources().getColor(R.color.vl_grey));
		}
		exhibition=(ExhibitionInfo)bundle.getSerializable("exhibitionInfo");
		booths=(List<BoothInfo>)bundle.getSerializable("boothList");
		if (s.equals("booth")) {
			titleText.setText("展会费用");
			introduceCosts=bundle.getString("introduce_costs");
			showBooths(booths);
		}else if (s.equals("froum")){
			titleText.setText("展会会议");
			forums=(List<ForumInfo>)bundle.getSerializable("froumList");
			showMeetings(forums);
		}else if (s.equals("guide")){
			titleText.setText("参展指南");
			forums=(List<ForumInfo>)bundle.getSerializable("froumList");
			hallIntroduce=bundle.getString("hallIntroduce");
			exhScope=bundle.getString("exh_scope");
			hallName=bundle.getString("exh_hall_name");
			showGuide();
		}else if (s.equals("introduce")){
			titleText.setText("展会介绍");
			// Filled by openSubPage from the exhibition's introduce text, not from the introduce
			// item list.
			exhIntroduce=bundle.getString("exh_introduce");
			introduceItems=(List<IntroduceItem>)bundle.getSerializable("introduce");
			showIntroduce(introduceItems);
		}else if (s.equals("relatedExh")){
			titleText.setText("相关展会");
			relatedExhibitions=(List<ExhibitionInfo>)bundle.getSerializable("relatedExh");
			showRelatedExhibitions(relatedExhibitions);
		}else if (s.equals("review")){
			titleText.setText("往届回顾");
			reviews=(List<ReviewInfo>)bundle.getSerializable("review");
			showReviews(reviews);
		}else if (s.equals("news")){
			titleText.setText("相关新闻");
			newsModules=(List<Module>)bundle.getSerializable("news");
			showNews(newsModules);
		}
	  }
	
	/**
	 * News units go into reviewContainer, not subContainer; a module with no images gets an empty
	 * image URL.
	 */
	private void showNews(List<Module> newsModules){
		for (Module news:newsModules){
			NewsSingleUnit newsSingleUnit=(NewsSingleUnit)View.inflate(this, R.layout.news_single_unit, null);
			String imageUrl="";
			if (news.getImages()!=null)
				imageUrl=news.getImages().getUrl();
			newsSingleUnit.setData(imageUrl, news.getTitle(), news.getSummary(), news.getItems(),null);
			reviewContainer.addView(newsSingleUnit);
		}
	}
	/**
	 * Shows the related container before adding each unit, with a grey divider 0.5 dp high and 10
	 * dp margins above and below.
	 */
	private void showRelatedExhibitions(List<ExhibitionInfo> relatedExhibitions){
		if (relatedContainer.getVisibility()==View.GONE)
			relatedContainer.setVisibility(View.VISIBLE);
		for (ExhibitionInfo exhibition:relatedExhibitions){
			ExhibitionRelatedUnitView relatedView=(ExhibitionRelatedUnitView)View.inflate(this,R.layout.exhibition_related_unit_view , null);
			relatedView.setContent(exhibition);
			relatedContainer.addView(relatedView);
			// A divider follows every item except the last: with three exhibitions, dividers
			// follow the first and second. indexOf compares by equals.
			if (relatedExhibitions.indexOf(exhibition)!=relatedExhibitions.size()-1){
				View divder=new View(this);
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(this, 0.5f));
				divder.setBackgroundColor(getResources().getColor(
						R.color.vl_grey));
				params.setMargins(0,DensityUtil.dip2px(this, 10),0,DensityUtil.dip2px(this, 10));
				divder.setLayoutParams(params);
				relatedContainer.addView(divder);
			}
			// The exhibition is stored as the view's tag, alongside the shared click listener.
			relatedView.setTag(exhibition);
			relatedView.setOnClickListener(relatedClickListener);
		}
	}
	
	/**
	 * Field initialisers run before onCreate, so these listeners exist before any show method
	 * attaches them.
	 */
	private View.OnClickListener relatedClickListener=new ExhibitionDetailItemClickListener(this);
	private View.OnClickListener reviewClickListener=new ExhibitionDetailTagClickListener(this);
	private void showReviews(List<ReviewInfo> reviews){
		if (reviewContainer.getVisibility()==View.GONE)
			reviewContainer.setVisibility(View.VISIBLE);
		for (ReviewInfo review:reviews){
			ExhibitionReviewUnitView reveiewView=(ExhibitionReviewUnitView)View.inflate(this,R.layout.exhibition_review_unit_view,null);
			reveiewView.setContent(review);
			reveiewView.setTag(review);
			reviewContainer.addView(reveiewView);
			reveiewView.setOnClickListener(reviewClickListener);
		}
	}
	
	/**
	 * Groups the items by type and adds one heading per map entry, with one plain TextView per
	 * item name under it. Heading order follows the map returned by groupByType.
	 */
	private void showIntroduce(List<IntroduceItem> items){
		Map<String,List<IntroduceItem>> sortedMap=IntroduceItem.groupByType(items);
		LinearLayout layout=(LinearLayout)View.inflate(this,R.layout.exh_introduce_view, null);
		introContainer=(FrameLayout)layout.findViewById(R.id.exh_intro_container);
		scopeContainer=(LinearLayout)layout.findViewById(R.id.exh_scope_container);
		introOrgContainer=(LinearLayout)layout.findViewById(R.id.exh_intro_org_container);
		ExpandableTextView expandableTextView = (ExpandableTextView)View
				.inflate(this, R.layout.expandable_text_view, null);
		expandableTextView.setText(exhIntroduce);
		introContainer.addView(expandableTextView);
		for (Map.Entry<String, List<IntroduceItem>> entry : sortedMap.entrySet()) {
			View view = this.getLayoutInflater().inflate(
					R.layout.exh_introduce_view_unit, layout,false);
			TextView orgTypeText=(TextView)view.findViewById(R.id.exh_introduce_type);
			LinearLayout subOrgContainer=(LinearLayout)view.findViewById(R.id.exh_intro_sub_container);
			orgTypeText.setText(entry.getKey());
			for (IntroduceItem item : entry.getValue()) {
				TextView orgText = new TextView(this);
				orgText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				orgText.setText(item.getName());
				subOrgContainer.addView(orgText);
			}
			introOrgContainer.addView(view);
		}
		scopeProductContainer=(FrameLayout)layout.findViewById(R.id.exh_intro_scope_product_exh);
		//布展范围-产品
		if (!TextUtils.isEmpty(exhibition.getDetail().getProductScope())) {
			scopeContainer.setVisibility(View.VISIBLE);
			ExpandableTextView scopeTextView = (ExpandableTextView)View
					.inflate(this, R.layout.expandable_text_view, null);
			scopeTextView.setText(exhibition.getDetail().getProductScope());
			scopeProductContainer.addView(scopeTextView);
		}
		//布展范围-观众
		if (!TextUtils.isEmpty(exhibition.getDetail().getVisitorScope())) {
			visitorText=(TextView)layout.findViewById(R.id.exh_intro_scope_visitor);
			visitorContainer=(LinearLayout)layout.findViewById(R.id.exh_intro_scope_visitor_container);
			visitorText.setText(exhibition.getDetail().getVisitorScope());
			visitorContainer.setVisibility(View.VISIBLE);
		}
		// These must be assigned before the file request below returns, because showImages adds
		// its images to them.
		imageContainer=(LinearLayout)layout.findViewById(R.id.booth_image_container);
		imageAdder=(LinearLayout)layout.findViewById(R.id.booth_image_adder);
		//展馆风采
		ZalvoniaApi.getInstance().getExhibitionFiles(this, boothImageCallback, exhibition.getId(), "1", 0, 3);
		// Added last, after the expandable text and organiser lists have been filled.
		subContainer.addView(layout);
	}
	
	private void showGuide(){
		// initGuideView must come first: it assigns scheduleContainer and forumContainer, which
		// the schedule result and showForums fill.
		initGuideView();
		ZalvoniaApi.getInstance().getExhibitionSchedule(this, scheduleCallback, exhibition.getDetail().getDetailId());
		// Extra guide text is requested with category 2; guideTextCallback handles the reply.
		ZalvoniaApi.getInstance().getExhibitionExtenders(this, guideTextCallback, 2, exhibition.getId());
		if (forums!=null)
			showForums(forums);
	}
	
	private void showForums(List<ForumInfo> forums){
		// An empty list hides the whole forum block instead of showing an empty heading.
		if (forums.size()==0)
			forumContainer.setVisibility(View.GONE);
		else{
			forumContainer.setVisibility(View.VISIBLE);
			for (ForumInfo forum:forums){
				ExhFroumUnitView froumView=(ExhFroumUnitView)View.inflate(this, R.layout.exhibition_forum_unit_view, null);
				froumView.setContent(forum);
				forumListContainer.addView(froumView);
			}
		}
	}
	
	/**
	 * Callback for the file request made in showIntroduce.
	 */
	ExhibitionFileList boothImageCallback=new ExhibitionDetailListCallback(this);	
	/**
	 * Does nothing for an empty list. Items without an image are skipped. imageUrls is rebuilt on
	 * each call in display order, and each view's tag holds its URL. Height is fixed at 150 px and
	 * the 1.6 aspect ratio derives the width: 150 × 1.6 = 240 px.
	 */
	final void showImages(List<ExhibitionDetailItem> items){
		if (items.size()>0){
			imageUrls=new ArrayList<>();
			imageContainer.setVisibility(View.VISIBLE);
		    for (ExhibitionDetailItem item:items){
		    	if (item.getImage()!=null){
		    		SimpleDraweeView simpleDraweeView=new  SimpleDraweeView(this);
		    		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
		    				LinearLayout.LayoutParams.WRAP_CONTENT, 150);
		    		int m=DensityUtil.dip2px(this, 10);
		    		params.setMargins(m, m, m, m);
		    		simpleDraweeView.setLayoutParams(params);
		    		simpleDraweeView.setAspectRatio(1.6f); 	    		
		    		simpleDraweeView.setOnClickListener(imageClickListener);
		    		imageAdder.addView(simpleDraweeView);
		    		String imageUrl=item.getImage().getUrl();
		    		simpleDraweeView.setImageURI(Uri.parse(imageUrl));
		    		simpleDraweeView.setTag(imageUrl);
		    		imageUrls.add(imageUrl);
		    	}
		    }
		}
	}
	private View.OnClickListener imageClickListener=new ExhibitionDetailImageClickListener(this);
	
	BoothImageList boothImageListCallback=new DetailSubListCallback(this);
	/**
	 * Every row shows hallName as its address. getTime is treated as epoch milliseconds and
	 * formatted as month and day.
	 */
	final void showSchedule(List<GroupItem> groupItems){
		if (groupItems.size()>0){
			scheduleContainer.setVisibility(View.VISIBLE);
			for (GroupItem groupItem:groupItems){
				View scheduleUnitView = this.getLayoutInflater().inflate(
						R.layout.exhibition_schedul_unit_view, scheduleContainer,false);
				TextView timeText=(TextView)scheduleUnitView.findViewById(R.id.exh_schedule_time);
				TextView addrText=(TextView)scheduleUnitView.findViewById(R.id.exh_schedule_addr);
				TextView eventText=(TextView)scheduleUnitView.findViewById(R.id.exh_schedule_event);
				SimpleDateFormat dateFormat=new SimpleDateFormat("MM月dd日");
				timeText.setText(dateFormat.format(new Date(groupItem.getTime())));
				addrText.setText(hallName);
				eventText.setText(groupItem.getEvent());
				scheduleContainer.addView(scheduleUnitView);
			}
		}
	}
	
	TimeSlotList scheduleCallback=new DetailSubGroupCallback(this);
	/**
	 * Inflates the guide layout, binds the forum, schedule and hall views, and adds the hall
	 * introduction as expandable text before attaching the whole view to subContainer.
	 */
	private void initGuideView(){	
		guideView = View.inflate(this, R.layout.exh_guide_view, null);	
		forumContainer=(FrameLayout)guideView.findViewById(R.id.ex_froum_container);
		switchToForumButton=(LinearLayout)guideView.findViewById(R.id.switch_to_froum_list);
		switchToForumButton.setOnClickListener(this);
		forumListContainer=(LinearLayout)guideView.findViewById(R.id.exh_forum_list);
		scheduleContainer=(LinearLayout)guideView.findViewById(R.id.exh_schedule_container);
		hallInfoContainer=(FrameLayout)guideView.findViewById(R.id.exh_hall_info);		
		guideContainer = (LinearLayout)guideView.findViewById(R.id.exh_guide_container);
		ExpandableTextView expandableTextView = (ExpandableTextView)View
				.inflate(this, R.layout.expandable_text_view, null);
		expandableTextView.setText(hallIntroduce);
		hallInfoContainer.addView(expandableTextView);
		subContainer.addView(guideView);
	}
	
	/**
	 * Flattens the schedules of all forums into one list and adds one unit per meeting to
	 * subContainer.
	 */
	private void showMeetings(List<ForumInfo> forums){
		List<MeetingSchedule> meetings=new ArrayList<>();
		for (ForumInfo forum:forums)
			for (MeetingSchedule progress:forum.getSchedules()){
				meetings.add(progress);
			}
		// Meetings from every forum are merged and sorted into one list, so their order comes from
		// MeetingSchedule's natural ordering rather than from forum order.
		Collections.sort(meetings);
		// isToday is true when a meeting has the same month-day as the previous one. Dates 05-10,
		// 05-10 and 05-11 give false, true, false. The year is not compared.
		String lastDate="";
		for (MeetingSchedule progress:meetings){
			SimpleDateFormat formatter=new SimpleDateFormat("MM-dd");
			String date=formatter.format(progress.getDatetimeBegin());
			boolean isToday=false;
			if (TextUtils.isEmpty(lastDate)){
				lastDate=date;
			}
			else{
				if (date.equals(lastDate))
					isToday=true;
				else
					lastDate=date;
			}
			ExhMeetingUnitView meetingSingleView=(ExhMeetingUnitView)View.inflate(EXHibitionDetailSubActivity.this, R.layout.exhibition_meeting_unit_view, null);
			meetingSingleView.bindMeeting(progress,isToday);
			this.subContainer.addView(meetingSingleView);
		}
	}
	
	/**
	 * Lists one unit per booth and shows the cost text from the extras. canOrder is replaced by
	 * the exhibition's own flag, which hides the pre-order button when it is false.
	 */
	private void showBooths(List<BoothInfo> booths){
		View moreView = View.inflate(this, 
				R.layout.exhibition_booth_list_view, null);	
		priceList=(LinearLayout)moreView.findViewById(R.id.booth_price_list);
		preOrderButton=(Button)moreView.findViewById(R.id.btn_pre_order_exh);
		introduceCostsText=(TextView)moreView.findViewById(R.id.exh_introduceCosts);
		for (BoothInfo booth:booths){
			ExBoothUnit unit=(ExBoothUnit)View.inflate(this,R.layout.ex_booth_unit,null);
			unit.setContent(booth);
			priceList.addView(unit);
		}	
		introduceCostsText.setText(introduceCosts);
		canOrder=exhibition.isOrderable();
		//不能预定的展会
		if (!canOrder){
			preOrderButton.setVisibility(View.GONE);
		}
		subContainer.addView(moreView);
	}
	
	//微信配置授权
	static void setupWeixinConfig(Activity activity){
		// 添加微信平台
		com.umeng.socialize.weixin.controller.UMWXHandler wxHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(activity,
				"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
		// Registers one handler for Weixin chats, and a second one below with setToCircle(true)
		// for Moments.
		wxHandler.showCompressToast(false);
		wxHandler.addToSocialSDK();
		// 支持微信朋友圈
		com.umeng.socialize.weixin.controller.UMWXHandler wxCircleHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(activity,"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	// 没有图片地址时使用本地图片
	static UMImage shareImage(Activity activity, String imageUrl) {
		if (StringUtils.getInstance().isEmpty(imageUrl))
			return new UMImage(activity, R.drawable.share_logo);
		return new UMImage(activity, imageUrl);
	}
	// 微信分享
	private void shareWeixinWebpage() {
		// 设置分享内容
		UMImage image;
		// 没有图片地址时使用本地图片
		if (StringUtils.getInstance().isEmpty(imageUrl))
			image = new UMImage(
					this, R.drawable.share_logo);
		else
			image = new UMImage(this, imageUrl);
		// Web-page share: summary as text, exhibition title as title, shareUrl as the link, with
		// the image chosen above.
		com.umeng.socialize.weixin.media.WeiXinShareContent weixinContent = new com.umeng.socialize.weixin.media.WeiXinShareContent();
		weixinContent.setShareContent(summary);
		weixinContent.setTitle(exhibitionTitle);
		weixinContent.setTargetUrl(shareUrl);
		weixinContent.setShareMedia(image);
		shareService.setShareMedia(weixinContent);
	}

	/**
	 * Same content as the Weixin share, but as Moments content.
	 */
	private void shareWeixinCircle() {
		// 设置朋友圈分享的内容
		UMImage image;
		if (StringUtils.getInstance().isEmpty(imageUrl))
			image = new UMImage(
					this, R.drawable.share_logo);
		else
			image = new UMImage(
					this, imageUrl);
		com.umeng.socialize.weixin.media.CircleShareContent circleMedia = new com.umeng.socialize.weixin.media.CircleShareContent();
		circleMedia.setShareContent(summary);
		circleMedia.setTitle(exhibitionTitle);
		circleMedia.setShareMedia(image);
		circleMedia.setTargetUrl(shareUrl);
		shareService.setShareMedia(circleMedia);
	}
	// 微博分享
	private void shareWeibo() {
		UMImage image;
		if (StringUtils.getInstance().isEmpty(imageUrl))
			image = new UMImage(
					this, R.drawable.share_logo);
		else
			image = new UMImage(
					this, imageUrl);
		com.umeng.socialize.media.SinaShareContent weiboContent = new com.umeng.socialize.media.SinaShareContent();
		weiboContent.setShareContent(summary);
		weiboContent.setShareImage(image);
		weiboContent.setTitle(exhibitionTitle);
		weiboContent.setTargetUrl(shareUrl);
		shareService.setShareMedia(weiboContent);
	}
	
	/**
	 * Needs canOrder and at least one booth; it sends the exhibition id and booth names in list
	 * order. Otherwise it shows a toast and does nothing.
	 */
	private void openOrderPage(){
		if (!canOrder){
			Toast.makeText(this, "此展会不能预定!", Toast.LENGTH_SHORT).show();
		}
		else{
			if (booths!=null&&booths.size()>0){
				Intent intent=new Intent(EXHibitionDetailSubActivity.this,BoothOrderActivity.class);
				intent.putExtra("exhibitionId", exhibitionId);
				ArrayList<String> boothNames=new ArrayList<>();
				for (BoothInfo booth:booths)
					boothNames.add(booth.getName());
				intent.putStringArrayListExtra("boothNames", boothNames);
				startActivity(intent);
			}
			else
				Toast.makeText(this, "暂未获取到展位信息，请稍后再试..", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Handles the guide-text request made in showGuide.
	 */
	private ExhibitionNewsList guideTextCallback =new ExhibitionDetailTagLoadCallback(this);
	//收藏状态回调
	private JsonResponseListener favoriteStateCallback=new DetailSubCollectStateListener(this);
	/**
	 * Handles the collect request sent from the collect button in onClick.
	 */
	private JsonResponseListener collectClickCallback = new DetailSubCollectListener(this);
}
