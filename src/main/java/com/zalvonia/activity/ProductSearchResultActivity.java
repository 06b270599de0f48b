/*
 * Shows a paged list of product search results for the search text and tag passed in the intent.
 * initData connects pull-to-refresh, page loading and item clicks to listener objects built with
 * this activity, then fetches the first page. requestSearch asks ZalvoniaApi for the current page
 * and pageSize, and the results go to searchCallback. resetPaging puts the paging state back to
 * page 1 before a reload, and SearchResultAdapter draws each Card as a NewsSingleUnit row.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.paging.listview.PagingBaseAdapter;
import com.paging.listview.PagingListView;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.ExhibitorListCallback;
import com.zalvonia.model.Card;
import com.zalvonia.util.StringUtils;
import com.zalvonia.view.NewsSingleUnit;
import com.yalantis.phoenix.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchResultActivity extends Activity implements View.OnClickListener {
	
	private String searchStr;
	String tagName;
	private String tagId;
	
	private TextView titleText;
	TextView emptyText;
	TextView totalCountText;
	
	Button addMoreButton;
	PagingListView listView;
	PullToRefreshView refreshView;
	
	List<Card> results; 
	
	SearchResultAdapter adapter;
	
	int page = 1; //页码从1开始
	int pageSize = 20; //每页展示的列表数目
	/**
	 * Starts false and is set back to false by resetPaging.
	 */
	boolean hasMore = false;
	boolean loading = true; //请求列表中，不响应其他请求
	
	private ExhibitorListCallback searchCallback = new ProductSearchResultListCallback(this);
	private PagingListView.Pagingable pagingListener = new ProductSearchLoadMoreListener(this);
	private PullToRefreshView.OnRefreshListener refreshListener = new ProductSearchRefreshListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new ProductSearchItemClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_search_result_view);
		initViews();
		initData();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product_search_result_view_back_button:
			finish();
			break;
		case R.id.product_search_result_view_add_more_button:
			StringUtils.getInstance().openLink(this, null, "vladdproduct://");
			break;
		default:
			break;
		}
	}

	private void initViews() {
		findViewById(R.id.product_search_result_view_back_button).setOnClickListener(this);
		titleText = (TextView)findViewById(R.id.product_search_result_view_title_text);
		emptyText = (TextView)findViewById(R.id.product_search_result_view_empty_text);
		// The empty-state text and the add-more button start hidden.
		emptyText.setVisibility(View.GONE);
		listView = (PagingListView)findViewById(R.id.product_search_result_view_list);
		refreshView = (PullToRefreshView)findViewById(R.id.product_search_result_view_pullview);
		totalCountText = (TextView)findViewById(R.id.product_search_result_view_totalcount_text);
		addMoreButton = (Button)findViewById(R.id.product_search_result_view_add_more_button);
		addMoreButton.setVisibility(View.GONE);
		addMoreButton.setOnClickListener(this);
	}
	
	private void initData() {
		Intent intent = getIntent();
		searchStr = intent.getStringExtra("search_str");
		tagId = intent.getStringExtra("tag_id");
		tagName = intent.getStringExtra("tag_name");
		// Marks a request as in flight before the first search is sent.
		loading = true;
		results = new ArrayList<Card>();
		refreshView.setOnRefreshListener(refreshListener);
		// Tells the paging list that more items may exist, so scrolling to the end can ask for the
		// next page.
		listView.setHasMoreItems(true);
		listView.setPagingableListener(pagingListener);
		listView.setOnItemClickListener(itemClickListener);
		adapter = new SearchResultAdapter();
		listView.setAdapter(adapter);
		requestSearch();
	}
	
	final void requestSearch() {
		// Sends whatever page and pageSize hold, so page must be set first; with page 1 and
		// pageSize 20 this asks for the first 20 results.
		ZalvoniaApi.getInstance().searchProducts(this, searchCallback, searchStr, tagId, page, pageSize);
	}
	
	/**
	 * Prepares a reload from page 1.
	 */
	final void resetPaging() {
		// Resets state only and sends no request; requestSearch has to be called afterwards to
		// reload.
		hasMore 		= false;
		page 			= 1;
		results.clear();
		// The list is marked as having more items again, so paging works after the reload.
		listView.setHasMoreItems(true);
	}

	class SearchResultAdapter extends PagingBaseAdapter<Card> {

		private SearchResultAdapter() {
		}

		@Override
		public int getCount() {
			// Reads from the base adapter's items list.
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
			// A recycled row is reused only if it is a NewsSingleUnit; the cast below relies on
			// news_single_unit inflating to that type.
			if ( convertView == null || !(convertView instanceof NewsSingleUnit) ) {
				convertView = View.inflate(ProductSearchResultActivity.this, R.layout.news_single_unit, null);
			}
			// The image URL is null when the card has no images; the two null arguments fill the
			// row fields this list does not show.
			Card news = items.get(position);
			((NewsSingleUnit)convertView).setData(
					news.getImages() == null ? null : news.getImages().getUrl(), 
							news.getName(), 
							news.getShopName(), 
							news.getIntro(), 
							null, 
							news.isVip(), 
							null);
			return convertView;
		}
		
	}
	
}
