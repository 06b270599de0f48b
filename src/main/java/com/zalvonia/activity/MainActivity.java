/*
 * Hosts the news channel pages. onCreate shows any stored selection at once and always requests
 * the top categories through MainListCallback. showCategories builds or updates the pager and tab
 * strip from a copy of a selection, and refresh moves to the channel MainTabActivity asked for.
 * After the editor changes the selection, reloadCategories redisplays it and sends it with
 * updateUserCategory. Back presses are all consumed: they go to the editor while it shows, and
 * otherwise leave only on a second press while exitPending is set.
 */
package com.zalvonia.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalvonia.adapter.ChannelListFragmentAdapter;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.model.Category;
import com.zalvonia.util.ItemRepository;
import com.zalvonia.util.PagerSlidingTabStrip;
import com.zalvonia.view.ChannelSetView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The news tab: one page per subscribed channel under a tab strip, and the channel editor over
 * them. The channel list comes from the server at start; the selection is kept in ItemRepository.
 */
public class MainActivity extends FragmentActivity {

	View channelContainer;
	List<Category> categories = new ArrayList<Category>();
	JsonResponseListener topCategoryCallback = new MainListLoadCallback(this);
	JsonResponseListener versionCallback = new MainVersionCallback(this);
	boolean firstLoad = true;
	/**
	 * Tasks on exitTimer run on the Timer's own thread; volatile lets the UI thread see writes
	 * made there.
	 */
	volatile boolean exitPending = false;

	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private ChannelListFragmentAdapter pagerAdapter;
	private ChannelSetView channelSetView;
	private List<Category> channels = new ArrayList<Category>();
	private Timer exitTimer = new Timer();
	private Toast toast;
	private int tabIndicatorColor = Color.parseColor("#398A2B");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_view);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.main_view_tabs);
		viewPager = (ViewPager) findViewById(R.id.main_view_pager);
		channelContainer = findViewById(R.id.main_view_channel_container);
		channelSetView = (ChannelSetView) findViewById(R.id.main_view_channel_set);
		findViewById(R.id.main_view_channel_button).setOnClickListener(new MainClickListener(this));
		toast = Toast.makeText(this, "再按一次退出唯绿！", Toast.LENGTH_SHORT);

		// After the first start the stored selection shows at once; the server's list follows.
		firstLoad = ZalvoniaApplication.preferences.getBoolean("is_first_loading", true);
		if (!firstLoad) {
			List<Category> selected = ItemRepository.getInstance(ZalvoniaApplication.getInstance().getDbHelper()).getSelectedItems();
			if (selected != null && selected.size() > 0) {
				showCategories(selected);
			}
		}
		ZalvoniaApi.getInstance().getTopCategory(this, new MainListCallback(this), null, null, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears a pending exit, so a back press before leaving and one after returning do not
		// count as a pair.
		exitPending = false;
		refresh();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back in the editor saves it; otherwise a second back within 2 s leaves.
			if (channelContainer.isShown()) {
				channelSetView.onKeyDown(keyCode, event);
			} else if (exitPending) {
				finish();
			} else {
				exitPending = true;
				toast.show();
				// Each first press schedules its own task on the one shared exitTimer.
				exitTimer.schedule(new MainResetTimerTask(this), 2000);
			}
			// Back is always consumed here, so the system's default back handling never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Fills the channel editor from the stored selection before it shows.
	 */
	final void openMenu() {
		channelSetView.initialize((ViewGroup) channelContainer, new MainVisibilityCallback(this));
	}

	/**
	 * The categories of all that are not in selected (by id), in the order of all.
	 */
	final List<Category> mergeCategories(List<Category> all, List<Category> selected) {
		// Nested scan that makes size(all) × size(selected) comparisons. Example: all with ids
		// [1,2,3] and selected with [2] gives [1,3].
		List<Category> rest = new ArrayList<Category>();
		for (Category category : all) {
			boolean found = false;
			for (Category s : selected) {
				if (s.getId() == category.getId()) {
					found = true;
					break;
				}
			}
			if (!found) {
				rest.add(category);
			}
		}
		return rest;
	}

	/**
	 * True when both lists hold the same ids, in any order.
	 */
	final boolean isSameCategories(List<Category> one, List<Category> other) {
		if (one == null || other == null || one.size() != other.size()) {
			return false;
		}
		// True when the sizes match and nothing in one is missing from other. Trace: [1,2] and
		// [2,1] give an empty rest, so true. With duplicates, [1,1] against [1,2] also gives an
		// empty rest and so returns true.
		return mergeCategories(one, other).isEmpty();
	}

	final void showCategories(List<Category> selected) {
		// This is a copy, so later changes to the caller's list do not change channels.
		channels = new ArrayList<Category>(selected);
		// The adapter and tab strip are wired only once; after that only their data is replaced,
		// and both are notified.
		if (pagerAdapter == null) {
			pagerAdapter = new ChannelListFragmentAdapter(getSupportFragmentManager(), channels);
			viewPager.setAdapter(pagerAdapter);
			tabStrip.setViewPager(viewPager);
			tabStrip.setIndicatorColor(tabIndicatorColor);
		} else {
			pagerAdapter.setChannels(channels);
			pagerAdapter.notifyDataSetChanged();
			tabStrip.notifyDataSetChanged();
		}
		// Re-applies the requested channel, whose index may have moved in the new list.
		refresh();
	}

	/**
	 * After the editor changed the selection: show it and send it to the server.
	 */
	final void reloadCategories() {
		List<Category> selected = ItemRepository.getInstance(ZalvoniaApplication.getInstance().getDbHelper()).getSelectedItems();
		showCategories(selected);
		ZalvoniaApi.getInstance().updateUserCategory(this, new MainSaveCallback(this), selected, 0);
	}

	/**
	 * Shows the channel that MainTabActivity.openTab asked for, when it is subscribed.
	 */
	public void refresh() {
		if (MainTabActivity.instance == null) {
			return;
		}
		for (int i = 0; i < channels.size(); i++) {
			// Matches by category id, not by position; if the id is absent, the current page
			// stays.
			if (channels.get(i).getId() == MainTabActivity.instance.selectedTab) {
				viewPager.setCurrentItem(i);
				return;
			}
		}
	}
}
