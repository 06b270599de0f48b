/*
 * Hosts a two-page ViewPager whose pages are MessageListFragment instances for positions 0 and 1,
 * with two text tabs above it. A tab tap updates the tab look through selectTab and moves the
 * pager; swipes are reported to XiaoxiCenterPageListener. selectTab(0) in onCreate gives the first
 * tab its look before any tap.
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
import com.zalvonia.fragment.MessageListFragment;

/**
 * 消息中心: messages and notices in two tabs.
 */
public class XiaoxiCenterActivity extends FragmentActivity implements View.OnClickListener {

	private TextView xiaoxiTab;
	private TextView noticeTab;
	private View xiaoxiView;
	private View noticeView;
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiaoxi_center_view);

		findViewById(R.id.xiaoxi_center_view_back_button).setOnClickListener(this);
		xiaoxiTab = (TextView) findViewById(R.id.xiaoxi_center_view_xiaoxi_text);
		xiaoxiTab.setOnClickListener(this);
		noticeTab = (TextView) findViewById(R.id.xiaoxi_center_view_notice_text);
		noticeTab.setOnClickListener(this);
		xiaoxiView = findViewById(R.id.xiaoxi_center_view_xiaoxi_view);
		noticeView = findViewById(R.id.xiaoxi_center_view_notice_view);
		pager = (ViewPager) findViewById(R.id.xiaoxi_center_view_pager);
		pager.setAdapter(new XiaoxiPagerAdapter(getSupportFragmentManager()));
		pager.setOnPageChangeListener(new XiaoxiCenterPageListener(this));
		selectTab(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below so the analytics can time each visit to this
		// screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xiaoxi_center_view_back_button:
			finish();
			break;
		case R.id.xiaoxi_center_view_xiaoxi_text:
			// selectTab and setCurrentItem together keep the tab colour and the shown page in
			// step.
			selectTab(0);
			pager.setCurrentItem(0);
			break;
		case R.id.xiaoxi_center_view_notice_text:
			selectTab(1);
			pager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	/**
	 * 0 is the messages tab, 1 the notices tab.
	 */
	final void selectTab(int type) {
		// Green for the chosen tab and black for the other; a type other than 0 or 1 leaves both
		// tabs black and both markers hidden.
		int mainColor = getResources().getColor(R.color.vl_green);
		int otherColor = getResources().getColor(R.color.vl_black);
		xiaoxiTab.setTextColor(type == 0 ? mainColor : otherColor);
		noticeTab.setTextColor(type == 1 ? mainColor : otherColor);
		// INVISIBLE rather than GONE keeps each marker's space, so the tab row does not shift.
		xiaoxiView.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);
		noticeView.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
	}

	private class XiaoxiPagerAdapter extends FragmentStatePagerAdapter {

		public XiaoxiPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// The page index becomes the fragment's argument: 0 for messages and 1 for notices,
			// matching selectTab.
			return MessageListFragment.newInstance(position);
		}

		@Override
		public int getCount() {
			return 2;
		}
	}
}
