/*
 * Shows shop categories as pages of a ViewPager, with a PagerSlidingTabStrip above it. onCreate
 * requests the top categories from ZalvoniaApi with a MallMainCallback that holds this activity,
 * and also shows any categories cached in DataRepository right away. showCategories builds the
 * adapter on first use and updates it afterwards, and differs compares two category lists by id.
 * The back button finishes the activity, and the Timer made in onCreate is cancelled in onDestroy.
 */
package com.zalvonia.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.zalvonia.adapter.ChannelListFragmentAdapter;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.ShowNameListListener;
import com.zalvonia.database.DataRepository;
import com.zalvonia.model.Category;
import com.zalvonia.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MallMainActivity extends FragmentActivity implements View.OnClickListener {

	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private ChannelListFragmentAdapter pagerAdapter;

	private Toast toast;

	private int tabIndicatorColor = Color.parseColor("#398A2B");

	private boolean exitPending = false;
	private Timer exitTimer = null;
	private TimerTask exitTask = null;

	private ShowNameListListener dataListener = new MallMainCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mall_main_view);
		com.umeng.message.PushAgent.getInstance(this).onAppStart();

		findViewById(R.id.mall_main_view_back_button).setOnClickListener(this);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.mall_main_tabs);
		viewPager = (ViewPager) findViewById(R.id.mall_main_pager);

		// 4 dp converted to pixels and truncated to int. On a screen with density 2.0 the margin
		// is 8 px.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
				.getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);

		ZalvoniaApi.getInstance().getTopCategory(this, dataListener, null, null, 1);

		exitTimer = new Timer();
		toast = Toast.makeText(this, "再按一次退出唯绿！", Toast.LENGTH_SHORT);
		List<Category> categories = DataRepository.getInstance().getShopCategories();
		// The cache is shown only when non-empty, since showCategories reads index 0.
		if (categories != null && categories.size() > 0) {
			showCategories(categories);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mall_main_view_back_button:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		exitPending = false;
	}

	@Override
	protected void onDestroy() {
		exitTimer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	// Only the first category is shown as a page
	final void showCategories(List<Category> categories) {
		// The first call creates the adapter and binds the strip to the pager. Later calls hand a
		// new one-item list to the existing adapter and notify both adapter and strip so the tab
		// title is redrawn. categories must hold at least one entry, or get(0) throws
		// IndexOutOfBoundsException.
		if (pagerAdapter == null) {
			List<Category> dataList = new ArrayList<Category>();
			dataList.add(categories.get(0));
			pagerAdapter = new ChannelListFragmentAdapter(getSupportFragmentManager(), dataList);

			viewPager.setAdapter(pagerAdapter);
			tabStrip.setViewPager(viewPager);
			tabStrip.setIndicatorColor(tabIndicatorColor);
		} else {
			List<Category> dataList = new ArrayList<Category>();
			dataList.add(categories.get(0));
			pagerAdapter.setChannels(dataList);
			pagerAdapter.notifyDataSetChanged();
			tabStrip.notifyDataSetChanged();
		}
	}

	/**
	 * Returns true when the sizes differ or when some id in other is missing from one. Order is
	 * ignored and duplicates are not counted: one [1, 2] against other [2, 1] gives false, and one
	 * [1, 2] against other [1, 1] also gives false. Two empty lists give false.
	 */
	final boolean differs(List<Category> one, List<Category> other) {
		if (one.size() != other.size()) {
			return true;
		}

		for (Category category : other) {
			int categoryId = category.getId();
			boolean exist = false;
			for (int i = 0; i < one.size(); i++) {
				if (categoryId == one.get(i).getId()) {
					exist = true;
					break;
				}
				if (i == one.size() - 1) {
					return true;
				}
			}
			if (!exist) {
				return true;
			}
		}
		return false;
	}
}
