/*
 * Feeds a pager with one NewsListFragment per Category, from a list it holds by reference.
 */
package com.zalvonia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalvonia.fragment.NewsListFragment;
import com.zalvonia.model.Category;

import java.util.List;

/**
 * One news list page per channel; the tab strip reads the channel names as page titles.
 */
public class ChannelListFragmentAdapter extends FragmentStatePagerAdapter {

	private List<Category> channels;

	public ChannelListFragmentAdapter(FragmentManager fm, List<Category> channels) {
		super(fm);
		this.channels = channels;
	}

	/**
	 * Replaces the list only; the pager redraws once notifyDataSetChanged is called on this
	 * adapter.
	 */
	public void setChannels(List<Category> channels) {
		this.channels = channels;
	}

	@Override
	public Fragment getItem(int position) {
		// Each page gets its index and the channel id as a string; for example, id 12 at index 3
		// gives newInstance(3, "12").
		return NewsListFragment.newInstance(position, String.valueOf(channels.get(position).getId()));
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return channels.get(position).getName();
	}

	// Pages are rebuilt after setChannels, so a changed channel order shows at once.
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
