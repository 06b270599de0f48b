/*
 * Shows one product's details in a pager that holds a single web fragment, and lets the user
 * switch between detail sections, comment on the product and collect it. Each section button sets
 * the title and calls requestDetail, which passes a URL built from a type, a section index and
 * linkId to the fragment through currentFragment. The fragment calls back through onText. When the
 * reported text is a business page, currentLinkId and linkType are switched, so the more menu's
 * comment and collect actions target that business until the next requestDetail switches them back
 * to the product. The tab bar and the more menu are overlays, and opening either one hides the
 * other.
 */
package com.zalvonia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.fragment.WebDetailFragment;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.callback.TextCallback;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.UrlBuilder;
import com.zalvonia.view.NoScrollViewPager;

public class ProductDetailActivity extends FragmentActivity implements View.OnClickListener, TextCallback {

	/**
	 * 1 while the product itself is shown (reset by requestDetail), 2 after onText picks up a
	 * business page; sent as the type to collect and comments.
	 */
	private int 		linkType = 1;
	/**
	 * Read from the "from_activity" extra with default 1; the value 0 makes both the back button
	 * and the back key open MainTabActivity before finishing.
	 */
	private int 		fromActivity = 1;
	/**
	 * The product id from the "link_id" extra; never reassigned after initData.
	 */
	private String 		linkId;
	/**
	 * Id used by the more menu's comment and collect actions; starts equal to linkId and may be
	 * replaced by a business id in onText.
	 */
	private String		currentLinkId;
	private TextView 	titleText;
	private NoScrollViewPager pager;
	/**
	 * Null until a WebDetailFragment attaches; while null, requestDetail updates state but sends
	 * no URL.
	 */
	private TextCallback currentFragment;
	
	private LinearLayout tabContainer;
	private LinearLayout introContainer;
	private LinearLayout showContainer;
	private LinearLayout shopContainer;
	private LinearLayout moreContainer;
	
	private Button introButton;
	private View introGreenView;
	private Button showButton;
	private View showGreenView;
	private Button shopButton;
	private View shopGreenView;
	
	Button collectButton;
	ImageView collectImage;
	
	/**
	 * Collect requests report to collectCallback; collect-state checks report to
	 * collectStateCallback.
	 */
	private JsonResponseListener collectCallback = new ProductCollectToastCallback(this);
	private JsonResponseListener collectStateCallback = new ProductCollectStatusCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.product_detail_view);
		initViews();
		initData();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.product_detail_view_back_button:
			if (fromActivity == 0) {
				startActivity(new Intent(this, MainTabActivity.class));
				finish();
			} else {
				finish();
			}
			break;
		case R.id.product_detail_view_more_button:
			// The more button toggles the menu; tapping the menu's own container background also
			// closes it.
			if (moreContainer.isShown()) {
				hideMoreMenu();
			} else {
				showMoreMenu();
			}
			break;
		case R.id.product_detail_view_more_container:
			hideMoreMenu();
			break;
		case R.id.product_detail_view_more_comment_button:
			hideMoreMenu();
			openComments(currentLinkId, linkType);
			break;
		case R.id.product_detail_view_more_collect_button:
			hideMoreMenu();
			collectProduct(currentLinkId, linkType);
			break;
		case R.id.product_detail_view_tab_container:
			hideTabBar();
			break;
		// Each section button closes the tab bar, sets the title and loads one section: indexes 0
		// to 7 run from basic info through feedback.
		case R.id.product_detail_view_intro_baseinfo_button:
			hideTabBar();
			showTitle("基本信息");
			pager.setCurrentItem(0);
			requestDetail(0);
			break;
		case R.id.product_detail_view_intro_technical_button:
			hideTabBar();
			showTitle("技术参数");
			pager.setCurrentItem(0);
			requestDetail(1);
			break;
		case R.id.product_detail_view_intro_capture_button:
			hideTabBar();
			showTitle("指标特点");
			pager.setCurrentItem(0);
			requestDetail(2);
			break;
		case R.id.product_detail_view_show_case_button:
			hideTabBar();
			showTitle("应用案例");
			pager.setCurrentItem(0);
			requestDetail(3);
			break;
		case R.id.product_detail_view_show_ex_button:
			hideTabBar();
			showTitle("参与展会");
			pager.setCurrentItem(0);
			requestDetail(4);
			break;
		case R.id.product_detail_view_shop_contact_button:
			hideTabBar();
			showTitle("联系商户");
			pager.setCurrentItem(0);
			requestDetail(5);
			break;
		case R.id.product_detail_view_shop_price_button:
			hideTabBar();
			showTitle("在线询价");
			pager.setCurrentItem(0);
			requestDetail(6);
			break;
		case R.id.product_detail_view_shop_feedback_button:
			hideTabBar();
			showTitle("在线反馈");
			pager.setCurrentItem(1);
			requestDetail(7);
			break;
		// The intro tab opens no panel: switchTabPanel(0) only hides the bar, and basic info
		// (index 0) loads directly.
		case R.id.product_detail_view_intro_button:
			selectTab(0);
			switchTabPanel(0);
			pager.setCurrentItem(0);
			requestDetail(0);
			break;
		// The show and shop tabs only highlight and toggle their panel; a section loads when a
		// panel button is pressed.
		case R.id.product_detail_view_show_button:
			selectTab(1);
			switchTabPanel(1);
			break;
		case R.id.product_detail_view_shop_button:
			selectTab(2);
			switchTabPanel(2);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onAttachFragment(android.support.v4.app.Fragment fragment) {
		// Only WebDetailFragment instances are kept, and the cast relies on that fragment
		// implementing TextCallback.
		if (fragment instanceof WebDetailFragment) {
			currentFragment = (TextCallback)fragment;
		}
		super.onAttachFragment(fragment);
	}
	
	@Override
	public void onText(String text) {
		if (text != null && !StringUtils.getInstance().isEmpty(text)) {
			// Example: text "…business/businfo.html?id=42&isApp=1" splits on "id=" into "…?" and
			// "42&isApp=1"; splitting that on "&isApp" leaves "42".
			if (text.contains("business/businfo.html")) {
				String[] texts = text.split("id=");
				currentLinkId = texts[1].split("&isApp")[0];
				// Once the fragment has moved to a business page, later comment and collect
				// actions use type 2 and that business id.
				linkType = 2;
				if (currentLinkId != null && !StringUtils.getInstance().isEmpty(currentLinkId)) {
					loadCollectState(currentLinkId);
				}
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			// With fromActivity 0 the main tab screen is started first; in every case the key is
			// still passed to super for default handling.
			if (fromActivity == 0) {
				startActivity(new Intent(this, MainTabActivity.class));
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void initViews() {
		findViewById(R.id.product_detail_view_back_button).setOnClickListener(this);
		findViewById(R.id.product_detail_view_intro_baseinfo_button).setOnClickListener(this);
		findViewById(R.id.product_detail_view_intro_capture_button).setOnClickListener(this);
		findViewById(R.id.product_detail_view_intro_technical_button).setOnClickListener(this);
		findViewById(R.id.product_detail_view_show_case_button).setOnClickListener(this);
		findViewById(R.id.product_detail_view_show_ex_button).setOnClickListener(this);
		findViewById(R.id.product_detail_view_shop_contact_button).setOnClickListener(this);
		findViewById(R.id.product_detail_view_shop_feedback_button).setOnClickListener(this);
		findViewById(R.id.product_detail_view_shop_price_button).setOnClickListener(this);
		findViewById(R.id.product_detail_view_more_comment_button).setOnClickListener(this);
		findViewById(R.id.product_detail_view_more_button).setOnClickListener(this);
		
		// The more menu starts GONE, and its background is clickable so a tap outside its buttons
		// closes it.
		moreContainer = (LinearLayout)findViewById(R.id.product_detail_view_more_container);
		moreContainer.setOnClickListener(this);
		moreContainer.setVisibility(View.GONE);
		
		collectImage = (ImageView)findViewById(R.id.product_detail_view_more_collect_image);
		collectButton = (Button)findViewById(R.id.product_detail_view_more_collect_button);
		collectButton.setOnClickListener(this);

		titleText = (TextView)findViewById(R.id.product_detail_view_title);
		
		pager = (NoScrollViewPager)findViewById(R.id.product_detail_view_pager);

		tabContainer = (LinearLayout)findViewById(R.id.product_detail_view_tab_container);
		tabContainer.setOnClickListener(this);
		
		introContainer = (LinearLayout)findViewById(R.id.product_detail_view_intro_container);
		shopContainer = (LinearLayout)findViewById(R.id.product_detail_view_shop_container);
		showContainer = (LinearLayout)findViewById(R.id.product_detail_view_show_container);
		
		introButton = (Button)findViewById(R.id.product_detail_view_intro_button);
		introButton.setOnClickListener(this);
		introGreenView = findViewById(R.id.product_detail_view_intro_green_view);
		
		showButton = (Button)findViewById(R.id.product_detail_view_show_button);
		showButton.setOnClickListener(this);
		showGreenView = findViewById(R.id.product_detail_view_show_green_view);
		
		shopButton = (Button)findViewById(R.id.product_detail_view_shop_button);
		shopButton.setOnClickListener(this);
		shopGreenView = findViewById(R.id.product_detail_view_shop_green_view);
		
		// Starting state: the intro tab is highlighted and no overlay is open.
		selectTab(0);
		hideTabBar();
	}
	
	private void initData() {
		showTitle("基本信息");
		Intent intent = getIntent();
		// linkId must be set before the adapter is created, because getItem builds the fragment
		// from it.
		linkId = intent.getStringExtra("link_id");
		fromActivity = intent.getIntExtra("from_activity", 1);
		// Keeping both ids equal at start means requestDetail skips the extra collect-state check
		// until onText changes currentLinkId.
		currentLinkId = linkId;
		pager.setAdapter(new DetailPagerAdapter(this.getSupportFragmentManager()));
		pager.setCurrentItem(0);
		// Checks collect state for the product as soon as the screen opens.
		loadCollectState(currentLinkId);
	}
	
	private void collectProduct(String id, int type) {
		ZalvoniaApi.getInstance().collect(this, collectCallback, id, String.valueOf(type));
	}
	
	private void loadCollectState(String linkId) {
		ZalvoniaApi.getInstance().checkCollect(this, collectStateCallback, linkId);
	}
	
	private void openComments(String linkId, int type) {
		Intent intent = new Intent(this, CommentListActivity.class);
		intent.putExtra("link_id", linkId);
		intent.putExtra("type", String.valueOf(type));
		startActivity(intent);
	}
	
	/**
	 * Highlights tab 0, 1 or 2 in green with its underline visible; any other index leaves all
	 * three black with their underlines hidden.
	 */
	private void selectTab(int index) {
		int green = getResources().getColor(R.color.vl_green);
		int black = getResources().getColor(R.color.vl_black);
		introButton.setTextColor(index == 0 ? green : black);
		introGreenView.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
		showButton.setTextColor(index == 1 ? green : black);
		showGreenView.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
		shopButton.setTextColor(index == 2 ? green : black);
		shopGreenView.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * Tabs 1 and 2 toggle. isShown also needs the parent tabContainer to be visible, so with the
	 * bar GONE the panel reads as hidden, the panel is selected and the bar opens; a second tap on
	 * the same tab closes the bar.
	 */
	private void switchTabPanel(int index) {
		switch (index) {
		case 0:
			hideTabBar();
			break;
		case 1:
			if (showContainer.isShown()) {
				hideTabBar();
			} else {
				showPanel(1);
				showTabBar();
			}
			break;
		case 2:
			if (shopContainer.isShown()) {
				hideTabBar();
			} else {
				showPanel(2);
				showTabBar();
			}
			break;
		default:
			hideTabBar();
			break;
		}
	}
	
	private void hideTabBar() {
		// GONE removes the bar from layout so the pager below gets the space.
		if (tabContainer.isShown()) {
			tabContainer.setVisibility(View.GONE);
		}
	}
	
	private void showTabBar() {
		// The more menu is closed first so that only one overlay is visible at a time.
		if (!tabContainer.isShown()) {
			hideMoreMenu();
			tabContainer.setVisibility(View.VISIBLE);
		}
	}
	
	private void showPanel(int panelType) {
		// Exactly one panel is VISIBLE for 0, 1 or 2; the others become INVISIBLE and keep their
		// layout space inside the bar.
		introContainer.setVisibility(panelType == 0 ? View.VISIBLE : View.INVISIBLE);
		shopContainer.setVisibility(panelType == 2 ? View.VISIBLE : View.INVISIBLE);
		showContainer.setVisibility(panelType == 1 ? View.VISIBLE : View.INVISIBLE);
	}
	
	private void hideMoreMenu() {
		if (moreContainer.isShown()) {
			moreContainer.setVisibility(View.GONE);
		}
	}
	
	private void showMoreMenu() {
		// Mirrors showTabBar: the tab bar is closed before the menu opens.
		if (!moreContainer.isShown()) {
			hideTabBar();
			moreContainer.setVisibility(View.VISIBLE);
		}
	}
	
	private void showTitle(String titleString) {
		titleText.setText(titleString);
	}
	
	private void requestDetail(int detailIndex) {
		// If onText had switched to a business, the collect state is fetched again for the
		// product, because the menu is about to target linkId once more.
		if (!currentLinkId.equals(linkId)) {
			loadCollectState(linkId);
		}
		currentLinkId = linkId;
		linkType = 1;
		if (currentFragment != null) {
			// The URL always uses type 1 and linkId with the chosen section index; for example,
			// the technical button sends index 1.
			currentFragment.onText(UrlBuilder.getInstance().buildTypedUrl(1, detailIndex, linkId));
		}
	}
	
	/**
	 * Serves a single page, a WebDetailFragment created with type 1 for linkId.
	 */
	private class DetailPagerAdapter extends FragmentPagerAdapter {

		public DetailPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return WebDetailFragment.newInstance(1, linkId);
		}

		@Override
		public int getCount() {
			return 1;
		}
		
	}
	
}
