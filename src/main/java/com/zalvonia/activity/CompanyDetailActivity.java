/*
 * Shows one company in a single web page held by a non-swiping pager, and switches what that page
 * loads through three tabs, each opening a submenu of section buttons. A section button sets the
 * title and calls loadSection with a number from 0 to 6. loadSection builds a URL from that number
 * and linkId and hands it to the WebDetailFragment captured in onAttachFragment. Text reaching
 * onText that holds a product link switches currentLinkId and commentType to that product, so the
 * comment and collect buttons in the more menu act on it until the next loadSection restores the
 * company id and type 2. The submenu layer and the more menu are never open together, since
 * showing one hides the other.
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
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.callback.TextCallback;
import com.zalvonia.fragment.WebDetailFragment;
import com.zalvonia.util.StringUtils;
import com.zalvonia.util.UrlBuilder;
import com.zalvonia.view.NoScrollViewPager;

/**
 * 公司详情界面
 */
public class CompanyDetailActivity extends FragmentActivity implements View.OnClickListener, TextCallback {
	
	//界面的标题
	private TextView titleText;
	//切换Fragment
	private NoScrollViewPager pager;
	//标签的子菜单容器
	private LinearLayout tabContainer;
	//公司介绍的子菜单
	private LinearLayout introContainer;
	//公司展示的子菜单
	private LinearLayout showContainer;
	//线上线下的子菜单
	private LinearLayout onlineContainer;
	//当前界面的评论按钮、收藏按钮
	private LinearLayout moreContainer;
	//收藏
	ImageView collectImage;
	private Button introButton;
	Button collectButton;
	private View introGreenView;
	private Button showButton;
	private View showGreenView;
	private Button onlineButton;
	private View onlineGreenView;
	//Fragment的回调接口
	private TextCallback fragmentCallback;
	private String linkId;
	/**
	 * The id the comment and collect buttons act on: linkId for the company, or a product id taken
	 * from onText.
	 */
	private String currentLinkId;
	/**
	 * Read from the from_activity extra, 1 when absent; 0 makes both the back button and the back
	 * key open MainTabActivity before finishing.
	 */
	private int fromActivity = 1;
	
	//评论和收藏的类型
	private int commentType = 2;
	
	//收藏响应
	private JsonResponseListener collectListener = new CompanyCollectCallback(this);
	//收藏状态响应
	private JsonResponseListener collectStateListener = new CompanyCollectStateCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//加载布局文件
		setContentView(R.layout.company_detail_view);
		initViews();
		initData();
	}
	
	@Override
	public void onClick(View v) {
		//处理按键事件
		switch (v.getId()) {
		//返回按钮
		case R.id.company_detail_view_back_button:
			if (fromActivity == 0) {
				startActivity(new Intent(this, MainTabActivity.class));
				finish();
			} else {
				finish();
			}
			break;
		case R.id.company_detail_view_commentlist_button:
			if (moreContainer.isShown()) {
				hideMore();
			} else {
				showMore();
			}
			break;
		case R.id.company_detail_view_more_container:
			hideMore();
			break;
		case R.id.company_detail_view_more_comment_button:
			hideMore();
			// Both actions use currentLinkId and commentType, so after a product link they target
			// the product with type 1, and otherwise the company with type 2.
			openCommentList(currentLinkId, commentType);
			break;
		case R.id.company_detail_view_more_collect_button:
			hideMore();
			collect(currentLinkId, commentType);
			break;
		case R.id.company_detail_view_tab_container:
			hideSection();
			break;
		case R.id.company_detail_view_intro_baseinfo_button:
			//界面的切换
			hideSection();
			showTitle("基本信息");
			//根据点击的按钮修改界面的内容
			pager.setCurrentItem(0);
			// Section numbers run 0 to 6 in button order: basic info, honours, news, products,
			// cases, showroom, contact. Each is passed straight into the URL.
			loadSection(0);
			break;
		case R.id.company_detail_view_intro_honnor_button:
			//界面的切换
			hideSection();
			showTitle("公司荣誉");
			pager.setCurrentItem(0);
			loadSection(1);
			break;
		case R.id.company_detail_view_intro_news_button:
			//界面的切换
			hideSection();
			showTitle("公司动态");
			//根据点击的按钮修改界面的显示内容
			pager.setCurrentItem(0);
			loadSection(2);
			break;
		case R.id.company_detail_view_show_product_button:
			//界面的切换
			hideSection();
			showTitle("主营产品");
			//根据点击的按钮修改界面的显示内容
			pager.setCurrentItem(0);
			loadSection(3);
			break;
		case R.id.company_detail_view_show_case_button:
			//界面的切换
			hideSection();
			showTitle("成功案例");
			//根据点击的按钮修改界面的显示内容
			pager.setCurrentItem(0);
			loadSection(4);
			break;
		case R.id.company_detail_view_onoffline_ex_button:
			//界面的切换
			hideSection();
			showTitle("线下展厅");
			//根据点击的按钮修改界面的显示内容
			pager.setCurrentItem(0);
			loadSection(5);
			break;
		case R.id.company_detail_view_onoffline_contact_button:
			//界面的切换
			hideSection();
			showTitle("联系方式");
			//根据点击的按钮修改界面的显示内容
			pager.setCurrentItem(0);
			loadSection(6);
			break;
		//切换到公司介绍标签
		case R.id.company_detail_view_intro_button:
			// The tab highlight moves even when this click closes a submenu that was already open.
			selectTab(0);
			switchSection(0);
			break;
		//切换到公司展示标签
		case R.id.company_detail_view_show_button:
			selectTab(1);
			switchSection(1);
			break;
		case R.id.company_detail_view_onoffline_button:
			selectTab(2);
			switchSection(2);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 保存Fragment的回调接口
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		// Only a WebDetailFragment is kept. With a single pager page, the fragment attached last
		// is the one loadSection sends URLs to.
		if(fragment instanceof WebDetailFragment) {
			fragmentCallback = (TextCallback)fragment;
		}
		super.onAttachFragment(fragment);
	}
	
	/**
	 * 处理产品链接
	 */
	@Override
	public void onText(String text) {
		if (text != null && !StringUtils.getInstance().isEmpty(text) && text.contains("proinfo/proinfo.html")) {
			// For text ending in proinfo/proinfo.html?id=57&isApp=1, splitting on id= leaves
			// 57&isApp=1 and splitting that on &isApp leaves 57. Without &isApp, everything after
			// id= is taken.
			currentLinkId = text.split("id=")[1].split("&isApp")[0];
			// commentType becomes 1 even when the id comes out empty; in that case no collect
			// check is sent.
			commentType = 1;
			if (currentLinkId != null && !StringUtils.getInstance().isEmpty(currentLinkId)) {
				//检查产品的收藏状态
				checkCollect(currentLinkId);
			}
		}
	}

	/**
	 * 按下返回键时调用的方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		//按下返回键
		case KeyEvent.KEYCODE_BACK:
			//来源标识为0时跳转到主界面
			if (fromActivity == 0) {
				startActivity(new Intent(this, MainTabActivity.class));
				finish();
			}
			//跳转到上一界面
		default:
			break;
		}
		// There is no break after the fromActivity check, so the back key falls through to
		// default, and every key, back included, still reaches super.onKeyDown.
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 初始化界面信息
	 */
	private void initViews() {
		findViewById(R.id.company_detail_view_back_button).setOnClickListener(this);
		//公司介绍子菜单触发的事件
		findViewById(R.id.company_detail_view_intro_baseinfo_button).setOnClickListener(this);
		findViewById(R.id.company_detail_view_intro_honnor_button).setOnClickListener(this);
		findViewById(R.id.company_detail_view_intro_news_button).setOnClickListener(this);
		//公司展示子菜单触发的事件
		findViewById(R.id.company_detail_view_show_product_button).setOnClickListener(this);
		findViewById(R.id.company_detail_view_show_case_button).setOnClickListener(this);
		//线上线下子菜单触发的事件
		findViewById(R.id.company_detail_view_onoffline_ex_button).setOnClickListener(this);
		findViewById(R.id.company_detail_view_onoffline_contact_button).setOnClickListener(this);
		//触发评论事件
		findViewById(R.id.company_detail_view_commentlist_button).setOnClickListener(this);
		findViewById(R.id.company_detail_view_more_comment_button).setOnClickListener(this);
		collectButton = (Button)findViewById(R.id.company_detail_view_more_collect_button);
		collectButton.setOnClickListener(this);
		titleText = (TextView)findViewById(R.id.company_detail_view_title);
		pager = (NoScrollViewPager)findViewById(R.id.company_detail_view_pager);
		//标签的子菜单容器
		tabContainer = (LinearLayout)findViewById(R.id.company_detail_view_tab_container);
		// A tap on the empty area of the submenu layer closes it through the tab_container case.
		tabContainer.setOnClickListener(this);
		//公司介绍子菜单
		introContainer = (LinearLayout)findViewById(R.id.company_detail_view_intro_container);
		//公司展示子菜单
		showContainer = (LinearLayout)findViewById(R.id.company_detail_view_show_container);
		//线上线下子菜单
		onlineContainer = (LinearLayout)findViewById(R.id.company_detail_view_onoffline_container);
		moreContainer = (LinearLayout)findViewById(R.id.company_detail_view_more_container);
		moreContainer.setOnClickListener(this);
		moreContainer.setVisibility(View.GONE);
		collectImage = (ImageView)findViewById(R.id.company_detail_view_more_collect_image);
		introButton = (Button)findViewById(R.id.company_detail_view_intro_button);
		introButton.setOnClickListener(this);
		introGreenView = findViewById(R.id.company_detail_view_intro_green_view);
		showButton = (Button)findViewById(R.id.company_detail_view_show_button);
		showButton.setOnClickListener(this);
		showGreenView = findViewById(R.id.company_detail_view_show_green_view);
		onlineButton = (Button)findViewById(R.id.company_detail_view_onoffline_button);
		onlineButton.setOnClickListener(this);
		onlineGreenView = findViewById(R.id.company_detail_view_onoffline_green_view);
		// Needs the tab buttons and green views found above, so it comes last.
		selectTab(0);
	}
	
	/**
	 * 数据的初始化
	 */
	private void initData() {
		//基本信息
		showTitle("基本信息");
		Intent intent = getIntent();
		linkId = intent.getStringExtra("link_id");
		fromActivity = intent.getIntExtra("from_activity", 1);
		// Starts on the company itself; onText may later point this at a product.
		currentLinkId = linkId;
		// The adapter's getItem reads linkId, which has just been assigned.
		pager.setAdapter(new CompanyDetailPagerAdapter(getSupportFragmentManager()));
		pager.setCurrentItem(0);
		// The collect state is fetched once at start, and the response goes to
		// collectStateListener.
		checkCollect(currentLinkId);
	}
	
	/**
	 * 用户点击收藏按钮时处理请求
	 * @param id
	 * @param type
	 */
	private void collect(String id, int type) {
		// The type is sent as a string: 2 for the company, or 1 after a product link.
		ZalvoniaApi.getInstance().collect(this, collectListener, id, String.valueOf(type));
	}
	
	/**
	 * 检查收藏状态
	 * @param id
	 */
	private void checkCollect(String id) {
		ZalvoniaApi.getInstance().checkCollect(this, collectStateListener, id);
	}
	
	/**
	 * 打开评论列表
	 * @param id
	 * @param type
	 */
	private void openCommentList(String id, int type) {
		Intent intent = new Intent(this, CommentListActivity.class);
		intent.putExtra("link_id", id);
		// CommentListActivity reads link_id and type as string extras, so the type is converted
		// here.
		intent.putExtra("type", String.valueOf(type));
		startActivity(intent);
	}
	
	/**
	 * 高亮当前选中的标签
	 * @param type
	 */
	private void selectTab(int type) {
		int mainColor = getResources().getColor(R.color.vl_green);
		int otherColor = getResources().getColor(R.color.vl_black);
		introButton.setTextColor(type == 0 ? mainColor : otherColor);
		// INVISIBLE rather than GONE keeps each underline's space, so the tab row does not shift.
		introGreenView.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);
		showButton.setTextColor(type == 1 ? mainColor : otherColor);
		showGreenView.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
		onlineButton.setTextColor(type == 2 ? mainColor : otherColor);
		onlineGreenView.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * 切换标签对应的子菜单
	 * @param type
	 */
	private void switchSection(int type) {
		//根据不同的类型显示不同的子菜单
		switch (type) {
		//公司介绍子菜单
		case 0:
			// isShown also needs tabContainer visible. After hideSection this is false even though
			// introContainer is still VISIBLE, so the click reopens the intro submenu instead of
			// closing it.
			if (introContainer.isShown()) {
				hideSection();
			} else {
				setSectionVisibility(0);
				showSection();
			}
			break;
		//公司展示子菜单
		case 1:
			if (showContainer.isShown()) {
				hideSection();
			} else {
				setSectionVisibility(1);
				showSection();
			}
			break;
		//线上线下子菜单
		case 2:
			if (onlineContainer.isShown()) {
				hideSection();
			} else {
				setSectionVisibility(2);
				showSection();
			}
			break;
		default:
			hideSection();
			break;
		}
	}
	
	/**
	 * 隐藏子菜单
	 */
	private void hideSection() {
		if (tabContainer.isShown()) {
			tabContainer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示子菜单
	 */
	private void showSection() {
		//显示子菜单，同时隐藏更多菜单
		if (!tabContainer.isShown()) {
			// Showing the submenu layer first hides the more menu, and showMore does the reverse,
			// so the two never overlap.
			hideMore();
			tabContainer.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 展示当前的子菜单
	 * @param type
	 */
	private void setSectionVisibility(int type) {
		//只显示所选标签对应的子菜单
		introContainer.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);
		// Only the chosen submenu is VISIBLE; the other two stay INVISIBLE and keep their space
		// inside tabContainer.
		onlineContainer.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
		showContainer.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * 修改当前界面的标题
	 * @param title
	 */
	private void showTitle(String title) {
		titleText.setText(title);
	}
	
	/**
	 * 隐藏菜单视图
	 */
	private void hideMore() {
		if (moreContainer.isShown()) {
			moreContainer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示菜单视图，同时关闭子菜单
	 */
	private void showMore() {
		if (!moreContainer.isShown()) {
			hideSection();
			moreContainer.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 加载Web网页视图的数据，并根据type的值加载对应Fragment的数据
	 * @param type
	 */
	private void loadSection(int type) {
		// A differing currentLinkId means a product was showing, so the company's collect state is
		// fetched again before the ids are reset. If no product was shown, no request is made.
		if (!currentLinkId.equals(linkId)) {
			//恢复公司的收藏状态
			checkCollect(linkId);
		}
		currentLinkId = linkId;
		commentType = 2;
		// Before the fragment attaches, the URL is dropped, so the section does not load even
		// though the title has already changed.
		if (fragmentCallback != null) {
			//给Fragment信息赋值，可以看见Web显示的内容与type有关
			fragmentCallback.onText(UrlBuilder.getInstance().buildTypedUrl(2, type, linkId));
		}
	}
	
	private class CompanyDetailPagerAdapter extends FragmentPagerAdapter {
		
		public CompanyDetailPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			// The 2 is the same number loadSection passes first to buildTypedUrl and the value
			// commentType holds for the company.
			return WebDetailFragment.newInstance(2, linkId);
		}

		@Override
		public int getCount()
		{
			// One page only; each section reloads the same fragment instead of adding pages.
			return 1;
		}
	}
}
