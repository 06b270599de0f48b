/*
 * Product search screen with a text search box and a tab strip over a ViewPager of shop tags.
 * onCreate sets up the views and asks getShopTags for the tags through a callback bound to this
 * activity. showTabs builds the TagPagerAdapter on its first call and only swaps its list on later
 * calls. The adapter creates one TagSearchFragment per tag, keyed by the tag's id and titled with
 * its name.
 */
package com.zalvonia.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.CategoryTreeCallback;
import com.zalvonia.fragment.TagSearchFragment;
import com.zalvonia.model.TreeNode;
import com.zalvonia.util.PagerSlidingTabStrip;
import com.zalvonia.util.StringUtils;

import java.util.List;

public class SearchProductActivity extends FragmentActivity implements
		View.OnClickListener {

	private EditText searchEditText;

	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	/**
	 * Package-private and made visible in initViews; no code in this class hides it.
	 */
	ProgressBar progressBar;

	/**
	 * Used as the tab indicator colour once the strip is bound in showTabs.
	 */
	private int indicatorColor = Color.parseColor("#398A2B");

	private TagPagerAdapter pagerAdapter;
	private CategoryTreeCallback treeCallback = new SearchProductListCallback(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_product_view);
		com.umeng.message.PushAgent.getInstance(this).onAppStart();

		initViews();
		loadData();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.search_product_view_back_button:
			finish();
			break;
		case R.id.search_product_view_search_button:
			String searchStr = "";
			searchStr = searchEditText.getText().toString();
			// The null check can never be true here, because toString returns a string; the
			// emptiness test is left to StringUtils.
			if (searchStr == null || StringUtils.getInstance().isEmpty(searchStr)) {
				Toast.makeText(this, "请输入搜索内容!", Toast.LENGTH_SHORT).show();
			} else {
				intent = new Intent(this, ProductSearchResultActivity.class);
				intent.putExtra("search_str", searchStr);
				// As on the company screen, the typed text is sent both as the query and as the
				// tag name.
				intent.putExtra("tag_name", searchStr);
				startActivity(intent);
			}
			break;
		}
	}

	private void initViews() {
		findViewById(R.id.search_product_view_back_button).setOnClickListener(
				this);
		findViewById(R.id.search_product_view_search_button)
				.setOnClickListener(this);
		searchEditText = (EditText) findViewById(R.id.search_product_view_edit);
		progressBar = (ProgressBar)findViewById(R.id.search_product_view_progessbar);
		progressBar.setVisibility(View.VISIBLE);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.search_product_view_tabs);
		viewPager = (ViewPager) findViewById(R.id.search_product_view_pager);
		// Converts 4 dp into pixels, e.g. 8 px on a screen with a density of 2.0.
		int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
	}

	private void loadData() {
		ZalvoniaApi.getInstance().getShopTags(this, treeCallback);
	}

	final void showTabs(List<TreeNode> tags) {
		// On the first call the adapter must be set on the pager before the strip is bound to it,
		// because the strip reads its tabs from that adapter.
		if (pagerAdapter == null) {
			pagerAdapter = new TagPagerAdapter(getSupportFragmentManager(), tags);
			viewPager.setAdapter(pagerAdapter);
			tabStrip.setViewPager(viewPager);
			tabStrip.setIndicatorColor(indicatorColor);
		} else {
			// Later calls replace the list, then notify both the adapter and the strip, so the
			// pages and the tab titles both change.
			pagerAdapter.setTags(tags);
			pagerAdapter.notifyDataSetChanged();
			tabStrip.notifyDataSetChanged();
		}
	}

	/**
	 * Holds the tag list that showTabs can swap at any time; page count, fragments and titles are
	 * all read from whichever list it holds at the moment.
	 */
	public class TagPagerAdapter extends FragmentStatePagerAdapter {

		List<TreeNode> tags;

		public TagPagerAdapter(FragmentManager fm, List<TreeNode> tags) {
			super(fm);
			this.tags = tags;
		}

		public void setTags(List<TreeNode> tags) {
			this.tags = tags;
		}

		@Override
		public int getCount() {
			// A null list gives zero pages, so an adapter built with null tags shows no tabs.
			return tags != null ? tags.size() : 0;
		}

		@Override
		public Fragment getItem(int position) {
			// Each position gets a new fragment made from the id of the tag at that index.
			return TagSearchFragment.newInstance(tags.get(position).getId());
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tags.get(position).getName();
		}
	}

}
