/*
 * Shows one paged, pull-to-refresh list of the user's favorites, where the tab position given to
 * newInstance picks the favorite type. onCreate reads that position, and onCreateView maps it to a
 * type, wires the helper listeners and sends the first request. The helpers share this fragment's
 * package-visible fields: FavoriteLoadCallback fills items and advances page, the paging and
 * refresh listeners call loadData or resetPaging, and the long-click listener stores selectedId
 * for the removal dialog.
 */
package com.zalvonia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.paging.listview.PagingBaseAdapter;
import com.paging.listview.PagingListView;
import com.zalvonia.activity.R;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.FeedListParser;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.model.CollectInfo;
import com.zalvonia.model.Company;
import com.zalvonia.model.ImageSet;
import com.zalvonia.model.Model;
import com.zalvonia.model.NewsItem;
import com.zalvonia.model.ProductItem;
import com.zalvonia.view.CompanyListUnit;
import com.zalvonia.view.ExhibitionListUnit;
import com.zalvonia.view.NewsSingleUnit;
import com.yalantis.phoenix.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListFragment extends Fragment {
	PagingListView listView;
	PullToRefreshView refreshView;
	TextView emptyText;
	LinearLayout emptyLayout;
	/**
	 * Link id of the item last long-pressed; the confirm dialog reads it when it sends the
	 * removal.
	 */
	String selectedId;
	FavoriteAdapter adapter;
	/**
	 * True only when the last page came back full, which lets the paging listener request the next
	 * page.
	 */
	boolean hasMore;
	/**
	 * Starts true so that paging events are ignored until the first successful load clears it.
	 */
	boolean loading = true;
	int type = 0; // 1:产品，2:企业，4:新闻，7:会展
	/**
	 * Next page to request, counted from 1. The load callback advances it after each success, and
	 * resetPaging sets it back to 1.
	 */
	int page = 1;
	int pageSize = 20; // 默认每页20条
	/**
	 * Backing list for the adapter, created in setupListeners; both click listeners index it by
	 * list position.
	 */
	List<Model> items;
	private FeedListParser callback = new FavoriteLoadCallback(this);
	private PagingListView.Pagingable pagingListener = new FavoritePagingListener(this);
	private PullToRefreshView.OnRefreshListener refreshListener = new FavoriteRefreshListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new FavoriteItemClickListener(this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new FavoriteLongClickListener(this);
	JsonResponseListener cancelCallback = new CancelFavoriteCallback(this);

	private static final String POSITION_ARG = "position";
	private int position;

	public FavoriteListFragment() {
	}

	public static FavoriteListFragment newInstance(int position) {
		FavoriteListFragment fragment = new FavoriteListFragment();
		Bundle args = new Bundle();
		args.putInt(POSITION_ARG, position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout view = (LinearLayout) inflater.inflate(R.layout.main_fragment, container, false);
		listView = (PagingListView) view.findViewById(R.id.main_fragment_list);
		refreshView = (PullToRefreshView) view.findViewById(R.id.main_fragment_pullview);
		emptyText = (TextView) view.findViewById(R.id.main_fragment_empty_text);
		emptyText.setVisibility(View.GONE);
		emptyLayout = (LinearLayout) view.findViewById(R.id.main_fragment_empty_collect_linear);
		emptyLayout.setVisibility(View.GONE);
		setupListeners();
		// Sets the type as well as the text, so it has to come before loadData, which sends that
		// type.
		showEmptyText(position);
		loadData();
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Argument from newInstance; onCreate runs before onCreateView, so the position is ready
		// when the type is chosen.
		position = getArguments().getInt(POSITION_ARG);
		loading = true;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void showEmptyText(int i) {
		String text = "";
		// Maps tab to type. For example, position 2 gives type 7 with the exhibition message,
		// while a position outside 0 to 3 leaves the type unchanged and the text empty.
		switch (i) {
		case 0:
			type = 4;
			text = "您还没有收藏新闻!";
			break;
		case 1:
			type = 1;
			text = "您还没有收藏产品!";
			break;
		case 2:
			type = 7;
			text = "您还没有收藏会展!";
			break;
		case 3:
			type = 2;
			text = "您还没有收藏企业!";
			break;
		default:
			break;			
		}
		emptyText.setText(text);
	}
	
	/**
	 * Requests page number page of pageSize favorites of the current type; FavoriteLoadCallback
	 * receives the reply.
	 */
	final void loadData() {
		ZalvoniaApi.getInstance().getUserCollectList(getActivity(), callback,
				type, page, pageSize);
	}
	
	private void setupListeners() {
		// The backing list is created here, so this must run before the first load reply appends
		// to it.
		items = new ArrayList<Model>();
		refreshView.setOnRefreshListener(refreshListener);
		listView.setHasMoreItems(true);
		listView.setPagingableListener(pagingListener);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);
		adapter = new FavoriteAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * Prepares a reload from the first page by clearing items and re-enabling paging; the caller
	 * still has to call loadData.
	 */
	final void resetPaging() {
		hasMore = false;
		page = 1;
		items.clear();
		listView.setHasMoreItems(true);
	}

	/**
	 * Renders each favorite with a view class chosen by type, reusing convertView only when it
	 * already has that class.
	 */
	class FavoriteAdapter extends PagingBaseAdapter<Model> {

		private FavoriteAdapter() {
		}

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
			View view = convertView;
			switch (type) {
			case 1:
				if (view == null || !(view instanceof NewsSingleUnit)) {
					view = View.inflate(getActivity(),
							R.layout.news_single_unit, null);
				}				
				ProductItem item = (ProductItem) items.get(position);
				// A product without an image passes an empty path rather than null.
				ImageSet image = item.getImage();
				((NewsSingleUnit) view).setData(image == null ? "" : image.getLargePath(), 
						item.getTitle(), item.getSummary(), null, item.getTags(), false, null);
				break;
			case 2:
				if (view == null || !(view instanceof CompanyListUnit)) {
					view = View.inflate(getActivity(),
							R.layout.company_list_unit, null);
				}
				Company company = (Company) items.get(position);
				((CompanyListUnit) view).setContent(company);
				break;
			case 4:
				if (view == null || !(view instanceof NewsSingleUnit)) {
					view = View.inflate(getActivity(),
							R.layout.news_single_unit, null);
				}
				NewsItem news = (NewsItem) items.get(position);
				ImageSet newsImage = news.getImage();
				((NewsSingleUnit) view).setData(newsImage == null ? "" : newsImage.getLargePath(), 
						news.getTitle(), news.getSummary(), news.getTags(), null);
				break;
			case 7:
				if (view == null || !(view instanceof ExhibitionListUnit)) {
					view = View.inflate(getActivity(),
							R.layout.exhibition_list_unit, null);
				}
				((ExhibitionListUnit)view).setCollectContent((CollectInfo) items.get(position));
			default:
				break;
			}

			return view;
		}
	}
}
