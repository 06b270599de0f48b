/*
 * Runs a company search from the intent extras and shows the results in a paged, pull-to-refresh
 * list of NewsSingleUnit rows. onCreate finds the views, then initData reads the extras and wires
 * the refresh, load-more and item-click listeners, which are separate classes built with this
 * activity. initData then sends the first search for page 1. The package-visible fields page,
 * loading, hasMore, results and adapter are the paging state those listeners can reach, and
 * resetSearch returns them to the first page.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.paging.listview.PagingBaseAdapter;
import com.paging.listview.PagingListView;
import com.umeng.message.PushAgent;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.ExhibitorBriefListCallback;
import com.zalvonia.model.Promotion;
import com.zalvonia.view.NewsSingleUnit;
import com.yalantis.phoenix.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司搜索结果界面
 */
public class CompanySearchResultActivity extends Activity implements View.OnClickListener {

	//界面的标题
	private TextView titleText;
	//结果总数
	TextView totalCountText;
	//空数据文本提示
	TextView emptyText;
	//刷新与加载更多
	PagingListView listView;
	PullToRefreshView refreshView;
	//界面传递过来的数据
	private String searchStr;
	private String tagId;
	String tagName;
	private String otdId;
	private String areaId;
	private String reginalId;
	//页码
	int page = 1;
	/**
	 * Each request asks for this many results for the current page.
	 */
	int pageSize = 20;
	/**
	 * Raised by search before each request and cleared by resetSearch.
	 */
	boolean loading = false;
	boolean hasMore = true;
	//搜索结果内容
	List<Promotion> results;
	//搜索结果适配器
	SearchResultAdapter adapter;
	//处理搜索结果的数据
	private ExhibitorBriefListCallback searchListener = new CompanySearchLoadCallback(this);
	private PagingListView.Pagingable pagingListener = new CompanySearchLoadMoreListener(this);
	private PullToRefreshView.OnRefreshListener refreshListener = new CompanySearchRefreshListener(this);
	//添加监听事件
	private AdapterView.OnItemClickListener itemClickListener = new CompanyItemClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_search_result_view);
		PushAgent.getInstance(this).onAppStart();
		initViews();
		initData();
	}
	
	@Override
	public void onClick(View v) {
		//处理点击事件
		switch (v.getId()) {
		//按下返回控件
		case R.id.company_search_result_view_back_button:
			// With no break, the back case falls into default, which only breaks, so nothing else
			// runs.
			finish();
		default:
			break;
		}
	}
	
	/**
	 * 初始化控件标题信息
	 */
	private void initViews() {
		findViewById(R.id.company_search_result_view_back_button).setOnClickListener(this);
		titleText = (TextView)findViewById(R.id.company_search_result_view_title_text);
		totalCountText = (TextView)findViewById(R.id.company_search_result_view_totalcount_text);
		emptyText = (TextView)findViewById(R.id.company_search_result_view_empty_text);
		emptyText.setVisibility(View.GONE);
		listView = (PagingListView)findViewById(R.id.company_search_result_view_list);
		refreshView = (PullToRefreshView)findViewById(R.id.company_search_result_view_pullview);
	}
	
	/**
	 * 初始化信息内容
	 */
	private void initData() {
		//获取传递过来的标签类型和标签类型的ID
		Intent intent = getIntent();
		searchStr = intent.getStringExtra("search_str");
		tagId = intent.getStringExtra("tag_id");
		tagName = intent.getStringExtra("tag_name");
		otdId = intent.getStringExtra("otd_id");
		areaId = intent.getStringExtra("area_id");
		// Every extra except tag_name is sent with the search; a missing extra arrives as null.
		reginalId = intent.getStringExtra("reginal_id");
		hasMore = true;
		results = new ArrayList<Promotion>();
		//设置刷新
		refreshView.setOnRefreshListener(refreshListener);
		//数据加载
		listView.setHasMoreItems(true);
		listView.setPagingableListener(pagingListener);
		listView.setOnItemClickListener(itemClickListener);
		adapter = new SearchResultAdapter();
		listView.setAdapter(adapter);
		// The first request goes out only after the list, adapter and listeners are wired.
		search();
	}
	
	/**
	 * 参展商的搜索
	 */
	final void search() {
		// loading is raised before the call, so it is already true by the time searchListener gets
		// the response.
		loading = true;
		ZalvoniaApi.getInstance().searchOrgans(this, searchListener, searchStr, tagId, otdId, areaId, reginalId, page, pageSize);
	}
	
	/**
	 * 重置搜索结果列表以及取消加载状态
	 */
	final void resetSearch() {
		// Unlike search, this clears loading. The list is emptied and paging re-enabled, but
		// nothing is requested until search is called again.
		loading = false;
		page = 1;
		results.clear();
		listView.setHasMoreItems(true);
	}
	
	/**
	 * 搜索结果的适配器
	 */
	class SearchResultAdapter extends PagingBaseAdapter<Promotion> {
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View contentView;
			//如果没有可复用的视图，则创建一个新的界面
			if (convertView == null || !(convertView instanceof NewsSingleUnit)) {
				contentView = View.inflate(CompanySearchResultActivity.this, R.layout.news_single_unit, null);
			} else {
				//否则复用原有视图
				contentView = convertView;
			}
			//获取当前条目的内容
			Promotion promotion = items.get(position);
			((NewsSingleUnit)contentView).setData(promotion.getImages() == null ? null : promotion.getImages().getUrl(), 
					promotion.getName(), null, promotion.getIntro(), null, promotion.isVisible(), null);
			return contentView;
		}
	}
}
