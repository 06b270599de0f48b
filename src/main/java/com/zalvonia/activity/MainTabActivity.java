/*
 * Hosts four tab activities (MainActivity, MallMainSecActivity, ExhibitionMain_Activity and
 * MeMainActivity) in a TabHost under the tags zixun, shangcheng, huizhan and wo, and switches
 * between them from a custom bottom bar. Each tab switch follows the same steps: set the current
 * tab, set the title, recolour the bar with updateTabIcons, and set the header controls with
 * updateMenuForTab, which also rebuilds the drop-down in moreContent. updateTabIcons takes indices
 * 1 to 4 and updateMenuForTab takes 0 to 2. onNewIntent lets other screens select the shangcheng
 * or huizhan tab through a from_activity extra, and openTab returns to the first tab. onResume
 * keeps the profile red dot in step with the saved login data.
 */
package com.zalvonia.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.model.MenuItem;
import com.zalvonia.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MainTabActivity extends TabActivity implements View.OnClickListener {

	private ImageView zixunImage;
	private ImageView mallImage;
	private ImageView exImage;
	private ImageView scanImage;
	private ImageView woImage;
	private TextView zixunText;
	private TextView mallText;
	private TextView exText;
	private TextView woText;
	private ImageView redDot;

	/**
	 * Drop-down under the add button. updateMenuForTab refills it for the current tab, and
	 * updateTabIcons hides it on every switch.
	 */
	LinearLayout moreContent;
	private Button addButton;
	private ImageView setButton;
	private LinearLayout findProductLinear;
	private LinearLayout exhibitionLive;

	private TabHost tabHost;
	private TextView titleText;

	private LinearLayout shareView;

	/**
	 * Assigned as the last step of onCreate, so it is only set once every view and tab exists.
	 * Each new instance replaces the previous one.
	 */
	public static MainTabActivity instance;

	/**
	 * In this class it is only written by openTab. The exhibition-live button stores 100 here.
	 */
	public int selectedTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_view);
		com.umeng.message.PushAgent.getInstance(this).onAppStart();

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// The screen size in pixels.
		// MallMainSecActivity sizes its ad tiles from screenWidth, so both are set before any tab
		// activity is created below.
		ZalvoniaApplication.screenHeight = displayMetrics.heightPixels;
		ZalvoniaApplication.screenWidth = displayMetrics.widthPixels;

		shareView = (LinearLayout) findViewById(R.id.tab_view_share_view);
		// Starts hidden. The set button hides it again, if it is showing, before opening
		// SetActivity.
		shareView.setVisibility(View.GONE);

		titleText = (TextView) findViewById(R.id.tab_view_title_text);

		moreContent = (LinearLayout) findViewById(R.id.tab_view_more_content);

		addButton = (Button) findViewById(R.id.tab_view_add_button);
		setButton = (ImageView) findViewById(R.id.tab_view_set_button);
		findProductLinear = (LinearLayout) findViewById(R.id.tab_view_find_prduct_linear);
		exhibitionLive = (LinearLayout) findViewById(R.id.tab_view_exhibition_live);

		zixunImage = (ImageView) findViewById(R.id.tab_view_zixun_image);
		mallImage = (ImageView) findViewById(R.id.tab_view_mall_image);
		exImage = (ImageView) findViewById(R.id.tab_view_ex_image);
		woImage = (ImageView) findViewById(R.id.tab_view_wo_image);
		scanImage = (ImageView) findViewById(R.id.tab_view_scan_image);

		zixunText = (TextView) findViewById(R.id.tab_view_zixun);
		mallText = (TextView) findViewById(R.id.tab_view_shangcheng);
		exText = (TextView) findViewById(R.id.tab_view_huizhan);
		woText = (TextView) findViewById(R.id.tab_view_wo);

		redDot = (ImageView) findViewById(R.id.tab_view_red_dot);

		// The first tab added becomes the current one, so the order of these addTab calls fixes
		// what shows at start and what setCurrentTab(0) in openTab selects.
		tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("zixun").setIndicator("zixun")
				.setContent(new Intent(this, MainActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("shangcheng").setIndicator("shangcheng")
				.setContent(new Intent(this, MallMainSecActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("huizhan").setIndicator("huizhan")
				.setContent(new Intent(this, ExhibitionMain_Activity.class)));
		tabHost.addTab(tabHost.newTabSpec("wo").setIndicator("wo")
				.setContent(new Intent(this, MeMainActivity.class)));

		findViewById(R.id.tab_view_zixun_linear).setOnClickListener(this);
		findViewById(R.id.tab_view_mall_linear).setOnClickListener(this);
		findViewById(R.id.tab_view_ex_linear).setOnClickListener(this);
		findViewById(R.id.tab_view_wo_linear).setOnClickListener(this);
		addButton.setOnClickListener(this);
		setButton.setOnClickListener(this);
		scanImage.setOnClickListener(this);
		findProductLinear.setOnClickListener(this);
		exhibitionLive.setOnClickListener(this);

		// These two calls match the bar and header to the tab shown at start. The bar uses 1-based
		// indices and the menu 0-based ones, so 1 and 0 both mean the zixun tab.
		updateTabIcons(1);
		updateMenuForTab(0);

		instance = this;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return this new intent. Without it, the extra would be read
		// from the intent that first started the activity.
		setIntent(intent);
		String from = getIntent().getStringExtra("from_activity");

		// Returns before tabHost exists or when the extra is missing or empty. Any value other
		// than shangcheng or huizhan falls through both branches and changes nothing.
		if (tabHost == null || StringUtils.getInstance().isEmpty(from)) {
			return;
		}

		if (from.equals("shangcheng")) {
			tabHost.setCurrentTabByTag("shangcheng");
			titleText.setText(R.string.vl_shangcheng);
			updateTabIcons(2);
			updateMenuForTab(1);
			exhibitionLive.setVisibility(View.GONE);
		} else if (from.equals("huizhan")) {
			tabHost.setCurrentTabByTag("huizhan");
			titleText.setText(R.string.vl_huizhan);
			updateTabIcons(3);
			updateMenuForTab(2);
			exhibitionLive.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The red dot stays until the profile has avatar, password and display name
		if (ZalvoniaApplication.preferences.getBoolean("is_login", false)) {
			SharedPreferences pre = ZalvoniaApplication.preferences;
			String avatar = pre.getString("avatar", "");
			boolean hasPwd = pre.getBoolean("has_password", false);
			String nickname = pre.getString("user_showname", "");
			if (TextUtils.isEmpty(avatar) || !hasPwd || TextUtils.isEmpty(nickname)) {
				redDot.setVisibility(View.VISIBLE);
			} else {
				redDot.setVisibility(View.GONE);
			}
		} else {
			redDot.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent;

		switch (view.getId()) {
		case R.id.tab_view_zixun_linear:
			tabHost.setCurrentTabByTag("zixun");
			titleText.setText(R.string.vl_zixun);
			updateTabIcons(1);
			updateMenuForTab(0);
			// exhibitionLive is only made visible for the huizhan tab, so every other tab switch
			// hides it.
			if (exhibitionLive.isShown()) {
				exhibitionLive.setVisibility(View.GONE);
			}
			break;
		case R.id.tab_view_mall_linear:
			tabHost.setCurrentTabByTag("shangcheng");
			titleText.setText(R.string.vl_shangcheng);
			updateTabIcons(2);
			updateMenuForTab(1);
			if (exhibitionLive.isShown()) {
				exhibitionLive.setVisibility(View.GONE);
			}
			break;
		case R.id.tab_view_ex_linear:
			tabHost.setCurrentTabByTag("huizhan");
			titleText.setText(R.string.vl_huizhan);
			updateTabIcons(3);
			updateMenuForTab(2);
			exhibitionLive.setVisibility(View.VISIBLE);
			break;
		// The wo tab skips updateMenuForTab. It hides the add button, scan image, product search
		// and exhibition-live controls one by one, then shows the set button, which no other tab
		// shows. moreContent keeps the previous tab's items but stays hidden, because
		// updateTabIcons has just hidden it.
		case R.id.tab_view_wo_linear:
			tabHost.setCurrentTabByTag("wo");
			titleText.setText(R.string.vl_wo);
			updateTabIcons(4);
			addButton.setVisibility(View.GONE);
			if (scanImage.isShown()) {
				scanImage.setVisibility(View.GONE);
			}
			if (findProductLinear.isShown()) {
				findProductLinear.setVisibility(View.GONE);
			}
			if (exhibitionLive.isShown()) {
				exhibitionLive.setVisibility(View.GONE);
			}
			setButton.setVisibility(View.VISIBLE);
			break;
		// Toggles the drop-down that updateMenuForTab last built for the current tab.
		case R.id.tab_view_add_button:
			if (moreContent.isShown()) {
				moreContent.setVisibility(View.GONE);
			} else {
				moreContent.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tab_view_scan_image:
			com.umeng.analytics.MobclickAgent.onEvent(this, "scan_click");
			intent = new Intent(this, ScanActivity.class);
			// If ScanActivity is already in the task, the activities above it are closed instead
			// of a second copy being stacked on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.tab_view_set_button:
			if (shareView.isShown()) {
				shareView.setVisibility(View.GONE);
			}
			startActivity(new Intent(this, SetActivity.class));
			break;
		case R.id.tab_view_find_prduct_linear:
			startActivity(new Intent(this, SearchProductActivity.class));
			break;
		case R.id.tab_view_exhibition_live:
			// Jumps to the first tab with selectedTab set to 100.
			openTab(100);
			break;
		default:
			break;
		}
	}

	/**
	 * Stores position in selectedTab and returns to the first tab by index, which selects zixun
	 * because that tab was added first. The title here is set from a literal string.
	 */
	public void openTab(int position) {
		selectedTab = position;
		tabHost.setCurrentTab(0);
		updateTabIcons(1);
		if (exhibitionLive.isShown()) {
			exhibitionLive.setVisibility(View.GONE);
		}
		titleText.setText("资讯");
		updateMenuForTab(0);
	}

	@Override
	protected void onDestroy() {
		// Stops the shared ImageLoader when this activity, which hosts every tab, is destroyed.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().stop();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling super, so the default key handling of Activity.onKeyDown
		// never runs for this activity.
		return false;
	}

	/**
	 * tab is 1 for zixun, 2 for shangcheng, 3 for huizhan and 4 for wo. Each icon and label turns
	 * green only when its index matches, so any other value leaves all four grey. Hiding
	 * moreContent at the end closes an open drop-down on every switch.
	 */
	private void updateTabIcons(int tab) {
		zixunImage.setImageResource(tab == 1 ? R.drawable.tab_view_zixun_icon_green : R.drawable.tab_view_zixun_icon);
		mallImage.setImageResource(tab == 2 ? R.drawable.tab_view_mall_icon_green : R.drawable.tab_view_mall_icon);
		exImage.setImageResource(tab == 3 ? R.drawable.tab_view_ex_icon_green_2 : R.drawable.tab_view_ex_icon_2);
		woImage.setImageResource(tab == 4 ? R.drawable.tab_view_wo_icon_green : R.drawable.tab_view_wo_icon);

		int greenColor = getResources().getColor(R.color.vl_green);
		int greyColor = getResources().getColor(R.color.vl_grey);
		zixunText.setTextColor(tab == 1 ? greenColor : greyColor);
		mallText.setTextColor(tab == 2 ? greenColor : greyColor);
		exText.setTextColor(tab == 3 ? greenColor : greyColor);
		woText.setTextColor(tab == 4 ? greenColor : greyColor);

		moreContent.setVisibility(View.GONE);
	}

	/**
	 * tab is 0 for zixun, 1 for shangcheng, and any other value gives the huizhan setup. The add
	 * and set buttons are hidden first; then the add button returns only for 0 and the product
	 * search only for 1. The scan image is hidden in every branch.
	 */
	private void updateMenuForTab(int tab) {
		addButton.setVisibility(View.GONE);
		setButton.setVisibility(View.GONE);

		if (tab == 0) {
			addButton.setVisibility(View.VISIBLE);
			scanImage.setVisibility(View.GONE);
			findProductLinear.setVisibility(View.GONE);
		} else if (tab == 1) {
			addButton.setVisibility(View.GONE);
			scanImage.setVisibility(View.GONE);
			findProductLinear.setVisibility(View.VISIBLE);
		} else {
			addButton.setVisibility(View.GONE);
			scanImage.setVisibility(View.GONE);
			findProductLinear.setVisibility(View.GONE);
		}

		// Cleared before filling, so switching tabs replaces the drop-down items rather than
		// adding to them.
		moreContent.removeAllViews();

		if (tab == 0) {
			StringUtils.getInstance().addItemUnits(this, moreContent, buildNewsMenu());
		} else if (tab == 1) {
			StringUtils.getInstance().addItemUnits(this, moreContent, buildMallMenu());
		} else {
			StringUtils.getInstance().addItemUnits(this, moreContent, buildExhibitionMenu());
		}
	}

	/**
	 * Two items, scan and zixun search, each with a click listener that holds this activity.
	 */
	private List<MenuItem> buildNewsMenu() {
		List<MenuItem> menus = new ArrayList<MenuItem>();
		MenuItem menu = new MenuItem();
		menu.setIconRes(R.drawable.scan);
		menu.setTitle(null);
		menu.setDetail(getResources().getString(R.string.vl_scan));
		menu.setClickListener(new MainTabScanClickListener(this));
		menus.add(menu);

		menu = new MenuItem();
		menu.setIconRes(R.drawable.search_white_button);
		menu.setTitle(null);
		menu.setDetail(getResources().getString(R.string.vl_search_zixun));
		menu.setClickListener(new MainTabZixunClickListener(this));
		menus.add(menu);
		return menus;
	}

	/**
	 * Product search and mall category items, built the same way as the news menu.
	 */
	private List<MenuItem> buildMallMenu() {
		List<MenuItem> menus = new ArrayList<MenuItem>();
		MenuItem menu = new MenuItem();
		menu.setIconRes(R.drawable.product_icon);
		menu.setTitle(null);
		menu.setDetail(getResources().getString(R.string.vl_search_product));
		menu.setClickListener(new MainTabSearchProductClickListener(this));
		menus.add(menu);

		menu = new MenuItem();
		menu.setIconRes(R.drawable.tab_view_mall_top_icon);
		menu.setTitle(null);
		menu.setDetail(getResources().getString(R.string.vl_mall_category));
		menu.setClickListener(new MainTabCategoryClickListener(this));
		menus.add(menu);
		return menus;
	}

	/**
	 * Both exhibition items pass 0 as the icon resource.
	 */
	private List<MenuItem> buildExhibitionMenu() {
		List<MenuItem> menus = new ArrayList<MenuItem>();
		MenuItem menu = new MenuItem();
		menu.setIconRes(0);
		menu.setTitle(null);
		menu.setDetail(getResources().getString(R.string.vl_search_exhibition));
		menu.setClickListener(new MainTabSearchExhibitionClickListener(this));
		menus.add(menu);

		menu = new MenuItem();
		menu.setIconRes(0);
		menu.setTitle(null);
		menu.setDetail(getResources().getString(R.string.vl_join_exhibition));
		menu.setClickListener(new MainTabJoinExhibitionClickListener(this));
		menus.add(menu);
		return menus;
	}

}
