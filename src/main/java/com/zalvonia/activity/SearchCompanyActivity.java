/*
 * Company search screen that offers a free-text search next to browsable category and region tags.
 * onCreate finds the views and then sends three API requests: organ categories, the area
 * dictionary and ads of type "organization". Each request gets a listener object bound to this
 * activity, and the package-private populate methods build tag TextViews into FlowLayouts.
 * populateAreas fills and shows a popup layer. The search button and the popup's region text both
 * open CompanySearchResultActivity, while the back key and taps on the popup background close the
 * popup before anything else.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.AreaListListener;
import com.zalvonia.callback.CategoryListListener;
import com.zalvonia.callback.LinkListListener;
import com.zalvonia.model.CategoryInfo;
import com.zalvonia.model.Region;
import com.zalvonia.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业搜索
 * 
 *
 */
public class SearchCompanyActivity extends Activity implements
		View.OnClickListener {

	private EditText searchEditText;
	private FlowLayout regionFlowLayout;
	/**
	 * Its view tag is read as a String id and sent as "reginal_id" when the text is tapped.
	 */
	TextView popupRegionText;
	private FlowLayout popupAreaFlowLayout;
	private ScrollView categoryScroll;
	private FlowLayout categoryFlowLayout;
	private LinearLayout popupLayout;
	LinearLayout adsLinear;
	ProgressBar progressBar;

	/**
	 * Replaced by a new empty list each time loadData runs.
	 */
	List<Region> questions;

	/**
	 * The three listeners are built along with the activity and each holds this activity, so their
	 * results can be passed to the populate methods.
	 */
	private CategoryListListener categoryListener = new CompanyCategoryListCallback(
			this);
	private AreaListListener areaListener = new CompanyAreaListCallback(this);
	private LinkListListener linkListener = new CompanyBannerListCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_company_view);
		// Tells the Umeng push agent that the app has started, as the other screens do in
		// onCreate.
		com.umeng.message.PushAgent.getInstance(this).onAppStart();


		// initViews must run first, because the callbacks that loadData triggers write into the
		// layouts found there.
		initViews();
		loadData();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.search_company_view_back_button:
			finish();
			break;
		case R.id.search_company_view_search_button:
			String searchStr = "";
			searchStr = searchEditText.getText().toString();
			// The length and equals checks both test for an empty string only, so text made only
			// of spaces such as "  " still starts a search.
			if (searchStr == null || searchStr.length() == 0
					|| searchStr.equals("")) {
				Toast.makeText(this, "请输入搜索内容!", Toast.LENGTH_SHORT).show();
			} else {
				// The typed text is passed both as the search string and as the tag name shown for
				// the results.
				intent = new Intent(this, CompanySearchResultActivity.class);
				intent.putExtra("search_str", searchStr);
				intent.putExtra("tag_name", searchStr);
				startActivity(intent);
			}
			break;
		// A tap on the popup background closes the popup.
		case R.id.search_company_view_pop_linear:
			hidePopup();
			break;
		case R.id.search_company_view_pop_region_text:
			hidePopup();
			// The tag must be a String, otherwise the cast throws ClassCastException; the popup is
			// hidden before the result screen is opened.
			String areaId = (String) popupRegionText.getTag();
			String tag = popupRegionText.getText().toString();
			intent = new Intent(this, CompanySearchResultActivity.class);
			intent.putExtra("reginal_id", areaId);
			intent.putExtra("tag_name", tag);
			startActivity(intent);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// When the popup is visible, back only hides it and super is skipped, so the activity
		// stays open; otherwise the default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && popupLayout.isShown()) {
			hidePopup();
			result = false;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void initViews() {
		findViewById(R.id.search_company_view_back_button).setOnClickListener(
				this);
		findViewById(R.id.search_company_view_search_button)
				.setOnClickListener(this);
		searchEditText = (EditText) findViewById(R.id.search_company_view_edit);
		//分类列表
		categoryScroll = (ScrollView) findViewById(R.id.search_company_view_company_cate_scroll);
		// Hidden until populateCategories has added the tags and made it visible.
		categoryScroll.setVisibility(View.GONE);
		//区域列表
		regionFlowLayout = (FlowLayout) findViewById(R.id.search_company_view_region_flowlayout);

		popupLayout = (LinearLayout) findViewById(R.id.search_company_view_pop_linear);
		popupLayout.setOnClickListener(this);
		popupRegionText = (TextView) findViewById(R.id.search_company_view_pop_region_text);
		popupRegionText.setOnClickListener(this);
		popupAreaFlowLayout = (FlowLayout) findViewById(R.id.search_company_view_pop_area_flowlayout);
		adsLinear = (LinearLayout) findViewById(R.id.search_company_view_ads_linear);
		categoryFlowLayout = (FlowLayout) findViewById(R.id.search_company_view_flowlayout);
		progressBar = (ProgressBar) findViewById(R.id.search_company_view_progressbar);
		// Shown from the start; no code in this class hides it.
		progressBar.setVisibility(View.VISIBLE);
	}

	/*
	 * 请求数据
	 */
	private void loadData() {
		questions = new ArrayList<Region>();
		ZalvoniaApi.getInstance().getOrganCategories(this, categoryListener);
		ZalvoniaApi.getInstance().getAreaDict(this, areaListener);
		// The "organization" argument asks for the ads used on this screen.
		ZalvoniaApi.getInstance().getAds(this, linkListener, "organization");
	}

	/**
	 * 隐藏弹出层
	 */
	final void hidePopup() {
		// isShown is false when the view or any ancestor is not visible, so hiding happens only
		// when the popup is actually on screen.
		if (popupLayout.isShown()) {
			popupLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * @param organCategory
	 * show company category list
	 */
	final void populateCategories(List<CategoryInfo> organCategory) {
		// Tags are added without clearing the layout first, so a second call adds to the existing
		// category tags.
		for(int i = 0; i < organCategory.size(); i++) {
			CategoryInfo category = organCategory.get(i);
			TextView tw = new TextView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// setMargins and setPadding take pixel values, so these spacings do not scale with
			// screen density.
			params.setMargins(8, 8, 8, 8);
			tw.setLayoutParams(params);
			tw.setPadding(20, 4, 20, 4);
			tw.setBackgroundResource(R.drawable.flow_text_back);
			tw.setTextSize(14.0f);
			tw.setTextColor(getResources().getColor(R.color.vl_grey));
			tw.setText(category.getName());
			tw.setOnClickListener(new CompanyTagClickListener(this, category));
			categoryFlowLayout.addView(tw);
		}
		categoryScroll.setVisibility(View.VISIBLE);
	}

	/*
	 * 添加区域列表
	 */
	final void populateRegions(List<Region> aQuestions) {
		// Builds region tags the same way as the categories and also only adds to existing ones;
		// each tag gets a CompanyCategoryClickListener built with its Region.
		Region question;
		for (int i = 0; i < aQuestions.size(); i++) {
			question = aQuestions.get(i);
			TextView tw = new TextView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(8, 8, 8, 8);
			tw.setLayoutParams(params);
			tw.setPadding(20, 4, 20, 4);
			tw.setBackgroundResource(R.drawable.flow_text_back);
			tw.setTextSize(14.0f);
			tw.setTextColor(getResources().getColor(R.color.vl_grey));
			tw.setText(question.getName());
			tw.setOnClickListener(new CompanyCategoryClickListener(this,
					question));
			regionFlowLayout.addView(tw);
		}
	}

	/*
	 * 在弹出层中显示所选区域下的地区
	 */
	final void populateAreas(List<Region.Area> options) {
		// Clearing first makes the popup show only the areas of the latest call.
		popupAreaFlowLayout.removeAllViews();
		Region.Area option;
		for (int i = 0; i < options.size(); i++) {
			option = options.get(i);
			TextView tw = new TextView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(8, 8, 8, 8);
			tw.setLayoutParams(params);
			tw.setPadding(20, 4, 20, 4);
			tw.setBackgroundResource(R.drawable.flow_text_back);
			tw.setTextSize(14.0f);
			tw.setTextColor(getResources().getColor(R.color.vl_grey));
			tw.setText(option.getName());
			tw.setOnClickListener(new CompanyAreaClickListener(this, option));
			popupAreaFlowLayout.addView(tw);
		}
		// The popup is made visible after its tags are built, so it never appears with a
		// half-filled list.
		if (!popupLayout.isShown()) {
			popupLayout.setVisibility(View.VISIBLE);
		}
	}

}
