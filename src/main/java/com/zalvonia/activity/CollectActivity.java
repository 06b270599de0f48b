/*
 * Shows the user's saved items as four swipeable pages, one FavoriteListFragment per position 0 to
 * 3, under a row of four text tabs. A tab click and the starting intent value both take the same
 * two steps: selectTab recolours the tabs and shows one underline, then pager.setCurrentItem moves
 * to the page, so highlight and page stay in step. Swipes go to a separate page listener built
 * with this activity. The index order is consult 0, product 1, exhibition 2, company 3, and the
 * click cases, selectTab and the adapter positions all follow it.
 */
package com.zalvonia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zalvonia.fragment.FavoriteListFragment;

/**
 * 我的收藏界面
 */
public class CollectActivity extends FragmentActivity implements View.OnClickListener {
	
	//收藏资讯的按钮
	private TextView consultTab;
	//收藏产品的按钮
	private TextView productTab;
	//收藏公司的按钮
	private TextView companyTab;
	//收藏展会的按钮
	private TextView exhibitionTab;
	//资讯标识
	private View consultView;
	//产品标识
	private View productView;
	//展会标识
	private View exhibitionView;
	//公司标识
	private View companyView;
	//ViewPager
	private ViewPager pager;
	//viewpager页面切换监听器
	private ViewPager.OnPageChangeListener pageChangeListener = new CollectPageListener(this);
	
	/**
	 * 初始化界面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_view);
		PushAgent.getInstance(this).onAppStart();
		// initViews must run first, because loadIntent calls selectTab, which uses the tab and
		// underline fields that initViews assigns.
		initViews();
		loadIntent();
	}
	
	@Override
	public void onClick(View v) {
		//处理按钮事件
		switch (v.getId()) {
		case R.id.collect_view_back_button:
			finish();
			break;
		//切换到收藏资讯
		case R.id.collect_view_zixun_text:
			selectTab(0);
			pager.setCurrentItem(0);
			break;
		case R.id.collect_view_product_text:
			selectTab(1);
			pager.setCurrentItem(1);
			break;	
		//切换到收藏展会
		case R.id.collect_view_exhibition_text:
			selectTab(2);
			pager.setCurrentItem(2);
			break;
		case R.id.collect_view_company_text:
			selectTab(3);
			pager.setCurrentItem(3);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 统计页面开始
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	/**
	 * 统计页面暂停
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化界面上的控件
	 */
	private void initViews() {
		findViewById(R.id.collect_view_back_button).setOnClickListener(this);
		consultTab = (TextView)findViewById(R.id.collect_view_zixun_text);
		consultTab.setOnClickListener(this);
		productTab = (TextView)findViewById(R.id.collect_view_product_text);
		productTab.setOnClickListener(this);
		companyTab = (TextView)findViewById(R.id.collect_view_company_text);
		companyTab.setOnClickListener(this);
		exhibitionTab = (TextView)findViewById(R.id.collect_view_exhibition_text);
		exhibitionTab.setOnClickListener(this);
		consultView = findViewById(R.id.collect_view_zixun_view_text);
		productView = findViewById(R.id.collect_view_product_view_text);
		companyView = findViewById(R.id.collect_view_company_view_text);
		exhibitionView = findViewById(R.id.collect_view_exhibition_view_text);
		pager = (ViewPager)findViewById(R.id.collect_view_pager);
		// FragmentStatePagerAdapter keeps only the pages near the current one and rebuilds the
		// others through getItem when the user returns to them.
		pager.setAdapter(new CollectPagerAdapter(getSupportFragmentManager()));
		pager.setOnPageChangeListener(pageChangeListener);
	}
	
	/**
	 * 加载界面的数据
	 */
	private void loadIntent() {
		// A missing extra gives 0, so the screen opens on the consult tab; a value outside 0 to 3
		// leaves every tab in the plain colour and every underline hidden.
		int type = getIntent().getIntExtra("collect_type", 0);
		selectTab(type);
		pager.setCurrentItem(type);
	}
	
	/**
	 * 用矩形块标示出当前为选中的标签
	 * @param type
	 */
	final void selectTab(int type) {
		int mainColor = getResources().getColor(R.color.vl_green);
		int otherColor = getResources().getColor(R.color.vl_black);
		//根据点击的标签显示相应的标签下方的矩形块
		consultTab.setTextColor(type == 0 ? mainColor : otherColor);
		productTab.setTextColor(type == 1 ? mainColor : otherColor);
		// Company is checked against 3 and exhibition against 2, the same numbers onClick passes
		// for those tabs.
		companyTab.setTextColor(type == 3 ? mainColor : otherColor);
		exhibitionTab.setTextColor(type == 2 ? mainColor : otherColor);
		consultView.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
		productView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
		companyView.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
		exhibitionView.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * FragmentStatePagerAdapter
	 * 需要实现getItem和getCount接口
	 */
	private class CollectPagerAdapter extends FragmentStatePagerAdapter {

		public CollectPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// The position goes straight to newInstance, so page 2 receives 2, the number
			// selectTab uses for the exhibition tab.
			return FavoriteListFragment.newInstance(position);
		}
		
		@Override
		public int getCount() {
			// Fixed at four pages to match the four tabs; a new tab needs this count, selectTab
			// and onClick changed together.
			return 4;
		}
	}
}
