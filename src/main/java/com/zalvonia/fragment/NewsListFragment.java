/*
 * Shows one news category as a paging list, with an optional carousel as the list header.
 * onCreateView first fills the list from the DataRepository cache. onResume then fetches from the
 * network if no carousel was cached or if the cache is older than an hour. A refresh runs
 * refreshNews, then NewsRefreshCallback, which clears the list and reloads the carousel, then
 * loadPage, then NewsLoadMoreCallback, which appends a page and advances page. The package-private
 * fields are state shared with those helper classes, which read and write them directly.
 */
package com.zalvonia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.paging.listview.PagingBaseAdapter;
import com.paging.listview.PagingListView;
import com.zalvonia.activity.R;
import com.zalvonia.callback.NewsListCallback;
import com.zalvonia.callback.RecommendListCallback;
import com.zalvonia.database.DataRepository;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.model.Event;
import com.zalvonia.model.ImageSet;
import com.zalvonia.model.CarouselItem;
import com.zalvonia.util.StringUtils;
import com.zalvonia.view.CarouselViewUnit;
import com.zalvonia.view.NewsBigUnit;
import com.zalvonia.view.NewsSingleUnit;
import com.zalvonia.view.NewsThreeUnit;
import com.yalantis.phoenix.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends Fragment {

	/**
	 * Bundle keys written by newInstance and read back in onCreate, so a changed key must change
	 * in both places.
	 */
	private static final String ARG_POSITION = "position";
	private static final String ARG_CATEGORY_ID = "categroy_id";

	private int position;
	/**
	 * Replaced from the arguments in onCreate; it keys every repository and API call made for this
	 * list.
	 */
	String categoryId = "1";

	/**
	 * Next page to request: clearList resets it to 1, and NewsLoadMoreCallback increments it after
	 * each non-empty page.
	 */
	int page = 1;
	/**
	 * A page that comes back with exactly this many items means more may follow.
	 */
	int pageSize = 20;
	boolean hasMorePages = false;
	/**
	 * True while the carousel is attached as a header; NewsItemClickListener then subtracts one
	 * from each clicked position.
	 */
	boolean hasHeader = false;
	/**
	 * Decides in onResume whether to fetch at once or only when the cache is stale.
	 */
	boolean hasCachedData = false;
	/**
	 * Backing list the adapter reads directly; it is created in onCreate, so it outlives a
	 * recreated view.
	 */
	List<Event> items;
	/**
	 * Until a content load succeeds, NewsLoadMoreListener ignores load-more requests.
	 */
	boolean firstLoadPending = true;

	NewsAdapter adapter;
	PagingListView listView;
	PullToRefreshView refreshView;
	CarouselViewUnit carouselView;

	public static NewsListFragment newInstance(int position, String id) {
		NewsListFragment f = new NewsListFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		b.putString(ARG_CATEGORY_ID, id);
		f.setArguments(b);

		return f;
	}

	/**
	 * Reads the fragment's items list directly, and the row position doubles as the item id.
	 */
	class NewsAdapter extends PagingBaseAdapter<Event> {

		private NewsAdapter() {
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int index) {
			return items.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			return createItemView(convertView, items.get(index));
		}

		// The item type selects the layout: single image, big image or three images.
		private View createItemView(View convertView, Event item) {
			View view = convertView;
			// getShowType picks the layout: 2 is three images, 1 is big image, 0 is single image.
			// Any other value returns convertView without binding it.
			switch (item.getShowType()) {
			case 2:
				if (view instanceof NewsThreeUnit) {
					view = convertView;
				} else {
					view = View.inflate(getActivity(), R.layout.news_three_unit, null);
				}
				((NewsThreeUnit) view).setContent(item);
				((NewsThreeUnit) view).setTitleColor(item.isRead());
				break;

			case 1:
				if (view instanceof NewsBigUnit) {
					view = convertView;
				} else {
					view = View.inflate(getActivity(), R.layout.news_big_unit, null);
				}
				((NewsBigUnit) view).setContent(item);
				((NewsBigUnit) view).setTitleColor(item.isRead());
				break;

			case 0:
				if (view instanceof NewsSingleUnit) {
					view = convertView;
				} else {
					view = View.inflate(getActivity(), R.layout.news_single_unit, null);
				}
				String imgUrl = "";
				if (item.getPhotos() != null && item.getPhotos().size() > 0) {
					imgUrl = ((ImageSet) item.getPhotos().get(0)).getLargePath();
				}
				((NewsSingleUnit) view).setData(imgUrl, item.getTitle(), item.getShopName(),
						item.getSummary(), item.getAttachments(),
						item.isVip(), item.getTag());
				((NewsSingleUnit) view).setTitleColor(item.isRead());
				break;
			}

			return view;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing argument bundle would fail here, so construct the fragment through
		// newInstance.
		position = getArguments().getInt(ARG_POSITION);
		categoryId = getArguments().getString(ARG_CATEGORY_ID);
		page = 1;
		items = new ArrayList<Event>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = (LinearLayout) inflater.inflate(
				R.layout.main_fragment, container, false);
		listView = (PagingListView) root.findViewById(R.id.main_fragment_list);
		refreshView = (PullToRefreshView) root.findViewById(R.id.main_fragment_pullview);
		refreshView.setOnRefreshListener(refreshListener);
		listView.setPagingableListener(loadMoreListener);
		adapter = new NewsAdapter();
		// The paging footer is enabled until the cache or a load says there is nothing more.
		listView.setAdapter(adapter);
		listView.setHasMoreItems(true);
		listView.setOnItemClickListener(itemClickListener);

		List<CarouselItem> res = DataRepository.getInstance().getCarousels(categoryId);
		if (res != null && res.size() > 0) {
			// Only a cached carousel sets hasCachedData, so cached contents alone still lead
			// onResume to fetch at once.
			hasCachedData = true;
			hasHeader = true;
			// Reused if it survived from an earlier view; clearList sets it to null so that the
			// next header is inflated fresh.
			if (carouselView == null) {
				carouselView = (CarouselViewUnit)View.inflate(getActivity(), R.layout.carousel_view_unit, null);
			}
			carouselView.setContent(res);
			listView.addHeaderView(carouselView);
		}

		// Page 0 of the cached contents. Read state is looked up by content id, which serves as the
		// item key.
		List<Event> item = DataRepository.getInstance().getCategoryContents(categoryId, 0);
		if (item != null && item.size() > 0) {
			for (Event it : item) {
				String id = it.getContentId();
				it.setRead(DataRepository.getInstance().isRead(id, categoryId));
			}
			// A fragment whose view is made again keeps its items: the cache replaces them.
			items.clear();
			items.addAll(item);
			// Cached rows are shown with paging off; since hasMorePages stays false, scrolling
			// loads nothing until a refresh calls clearList.
			listView.onFinishLoading(true, item);
			listView.setHasMoreItems(false);
		}
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Without a cache, always fetch. With a cache, show its timestamp and refresh only when
		// isOlderThanHour reports it stale.
		if (!hasCachedData) {
			refreshNews();
		} else {
			// Time of the last successful carousel refresh, saved by NewsRefreshCallback.
			long up = DataRepository.getInstance().getUpdateTime(categoryId);
			refreshView.setLastLoadTime(up);
			if (StringUtils.getInstance().isOlderThanHour(up)) {
				// The spinner is shown only on this stale-cache path; a first fetch without a
				// cache shows none.
				refreshView.setRefreshing(true);
				refreshNews();
			}
		}
	}

	/**
	 * Resets all paging state for a refresh, but the adapter's own rows are removed only when page
	 * 1 arrives in NewsLoadMoreCallback.
	 */
	final void clearList() {
		if (hasHeader) {
			listView.removeHeaderView(carouselView);
			carouselView = null;
		}
		hasHeader = false;
		hasMorePages = false;
		page = 1;
		items.clear();
	    // Turns the paging footer back on, undoing the false that the cached load set.
	    listView.setHasMoreItems(true);
	}

	final void refreshNews() {
		// The error listener is registered before the request so that a failure of this fetch
		// stops the spinner.
		ZalvoniaApi.getInstance().setCallback(errorListener);
		// Fetches only the carousel; the contents request is chained from NewsRefreshCallback,
		// whatever the carousel's result.
		ZalvoniaApi.getInstance().searchTitleImages(getActivity(), refreshCallback, categoryId);
	}

	/**
	 * The parameters shadow the fields; callers pass fragment.page and fragment.pageSize.
	 */
	void loadPage(int page, int pageSize) {
		ZalvoniaApi.getInstance().searchCategoryContents(getActivity(), loadMoreCallback, page, pageSize, categoryId);
	}



	/**
	 * Each helper is built as the fragment is constructed and keeps a reference to it for its
	 * shared fields.
	 */
	private PagingListView.Pagingable loadMoreListener = new NewsLoadMoreListener(
			this);

	private PullToRefreshView.OnRefreshListener refreshListener = new NewsRefreshListener(
			this);

	private NewsListCallback refreshCallback = new NewsRefreshCallback(
			this);

	private RecommendListCallback loadMoreCallback = new NewsLoadMoreCallback(
			this);

	private com.android.volley.Response.ErrorListener errorListener = new NewsErrorListener(
			this);

	private AdapterView.OnItemClickListener itemClickListener = new NewsItemClickListener(
			this);
}
