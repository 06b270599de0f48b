/*
 * Hosts one WebDetailFragment in a NoScrollViewPager for exhibition linkId. Section tabs send a
 * URL from buildTypedUrl to that fragment through its TextCallback, which onAttachFragment
 * captures as page. A "more" panel offers comments and collect. checkCollect asks for the collect
 * state at start, and the replies go to the two collect callbacks built with this activity.
 */
package com.zalvonia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.callback.TextCallback;
import com.zalvonia.fragment.WebDetailFragment;
import com.zalvonia.util.UrlBuilder;
import com.zalvonia.view.NoScrollViewPager;

/**
 * Exhibition web detail (type 7) in a WebDetailFragment, one tab per section page
 * (Constants.exhibitionPagePaths), with comments and collect in a "more" menu, as
 * CompanyDetailActivity does for companies.
 */
public class ExDetailActivity extends FragmentActivity implements View.OnClickListener, TextCallback {

	/**
	 * Type 7 is used for the fragment, the tab URLs, the comment list and the collect request
	 * alike.
	 */
	private static final int TYPE = 7;

	private String linkId;
	private LinearLayout moreContainer;
	/**
	 * Set once a WebDetailFragment attaches, and tab clicks go through it.
	 */
	private TextCallback page;
	Button collectButton;
	ImageView collectImage;

	private JsonResponseListener collectListener = new ExDetailCollectCallback(this);
	private JsonResponseListener stateListener = new ExDetailCollectStateCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ex_detail_view);
		findViewById(R.id.ex_detail_view_back_button).setOnClickListener(this);
		findViewById(R.id.ex_detail_view_more_button).setOnClickListener(this);
		findViewById(R.id.ex_detail_view_more_comment_button).setOnClickListener(this);
		moreContainer = (LinearLayout) findViewById(R.id.ex_detail_view_more_container);
		moreContainer.setOnClickListener(this);
		moreContainer.setVisibility(View.GONE);
		collectButton = (Button) findViewById(R.id.ex_detail_view_more_collect_button);
		collectButton.setOnClickListener(this);
		collectImage = (ImageView) findViewById(R.id.ex_detail_view_more_collect_image);
		ViewGroup tabs = (ViewGroup) findViewById(R.id.ex_detail_view_tabs);
		// A tab's index is the only thing passed on, so the layout order of the tab children must
		// match the order of the section pages.
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setTag(i);
			tabs.getChildAt(i).setOnClickListener(this);
		}

		linkId = getIntent().getStringExtra("link_id");
		((NoScrollViewPager) findViewById(R.id.ex_detail_view_pager))
				.setAdapter(new ExDetailPagerAdapter(getSupportFragmentManager()));
		ZalvoniaApi.getInstance().checkCollect(this, stateListener, linkId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ex_detail_view_back_button:
			finish();
			break;
		case R.id.ex_detail_view_more_button:
			moreContainer.setVisibility(moreContainer.isShown() ? View.GONE : View.VISIBLE);
			break;
		// A tap on the panel outside its buttons closes it.
		case R.id.ex_detail_view_more_container:
			moreContainer.setVisibility(View.GONE);
			break;
		case R.id.ex_detail_view_more_comment_button:
			// The panel closes before the comment list opens, so it is not left open on return.
			moreContainer.setVisibility(View.GONE);
			Intent intent = new Intent(this, CommentListActivity.class);
			intent.putExtra("link_id", linkId);
			// type goes as a String, the same form ExDetailVerSecActivity sends.
			intent.putExtra("type", String.valueOf(TYPE));
			startActivity(intent);
			break;
		case R.id.ex_detail_view_more_collect_button:
			moreContainer.setVisibility(View.GONE);
			ZalvoniaApi.getInstance().collect(this, collectListener, linkId, String.valueOf(TYPE));
			break;
		// Every click id not listed above lands here, so each other view with this listener must
		// carry an Integer tag.
		default:
			// a section tab, tagged with its index in Constants.exhibitionPagePaths
			page.onText(UrlBuilder.getInstance().buildTypedUrl(TYPE, (Integer) v.getTag(), linkId));
			break;
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		if (fragment instanceof WebDetailFragment) {
			// A re-created fragment replaces the old reference, so tab clicks reach the latest
			// one.
			page = (TextCallback) fragment;
		}
		super.onAttachFragment(fragment);
	}

	/**
	 * Links inside the exhibition page stay on the exhibition; nothing changes context.
	 */
	@Override
	public void onText(String text) {
	}

	/**
	 * One page only. getItem builds a new WebDetailFragment for TYPE and linkId, and
	 * FragmentPagerAdapter calls it only when no fragment exists yet for that position.
	 */
	private class ExDetailPagerAdapter extends FragmentPagerAdapter {

		ExDetailPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return WebDetailFragment.newInstance(TYPE, linkId);
		}

		@Override
		public int getCount() {
			return 1;
		}
	}
}
