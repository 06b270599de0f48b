/*
 * Shows the same lessons as a month-sectioned list with pinned section headers. Cached or loaded
 * lessons sit flat in exhibitions; groupByMonth splits them into runs of equal year-month, and
 * MonthGroupAdapter draws each run under a header with a month icon. setupList restores cached
 * carousels and lessons, sets the adapter only when lessons were cached and hides the loading
 * footer. onResume reloads when nothing was cached or when isOlderThanHour accepts the stored
 * update time. setFooterVisible manages a single LoadingView footer, and resetData rewinds paging
 * and shows it. Listeners, callbacks and the back-key reset task each receive this activity.
 */
package com.zalvonia.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.paging.listview.SectionedBaseAdapter;
import com.paging.listview.UpLoadPinnedHeaderListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zalvonia.database.DataRepository;
import com.zalvonia.callback.ExhibitionItemList;
import com.zalvonia.callback.NewsListCallback;
import com.zalvonia.model.Lesson;
import com.zalvonia.model.MonthGroup;
import com.zalvonia.model.CarouselItem;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.util.StringUtils;
import com.zalvonia.view.CarouselViewUnit;
import com.zalvonia.view.ExListNewUnit_;
import com.yalantis.phoenix.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ExhibitionMain_Activity extends FragmentActivity{
	
	PullToRefreshView refreshView;
	UpLoadPinnedHeaderListView listView;
	CarouselViewUnit carouselView;
	List<Lesson> exhibitions;
	/**
	 * The same list instance is handed to MonthGroupAdapter, so additions here reach the adapter
	 * as long as setGroups has not replaced its reference.
	 */
	private List<MonthGroup> groups;
	MonthGroupAdapter adapter;
	
	int page = 1;
	int pageSize = 20;
	boolean hasCarousel = false;
	/**
	 * fullPage is set from cache only when exactly pageSize lessons were stored: 20 cached gives
	 * true, 19 leaves it false; resetData clears it.
	 */
	boolean fullPage = false;
	boolean fromCache = false;
	
	boolean firstLoad = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.exhibition_main_view_);
		PushAgent.getInstance(this).onAppStart();
		
		initViews();
		setupList();
	}
	
	private void initViews() {
		
		refreshView = (PullToRefreshView) findViewById(R.id.exhibition_main_pull_view);
		listView = (UpLoadPinnedHeaderListView) findViewById(R.id.exhibition_main_listview);
		exitTimer = new Timer();
		exitToast = Toast.makeText(this, "再按一次退出青禾！", Toast.LENGTH_SHORT);
	}
	
	private void setupList(){
		
		firstLoad = true;
		exhibitions = new ArrayList<Lesson>();
		
		groups = new ArrayList<MonthGroup>();
		adapter = new MonthGroupAdapter(this, groups);
		refreshView.setOnRefreshListener(refreshListener);
		listView.setLoadingMoreListener(loadMoreListener);
		
		listView.setOnScrollListener(scrollListener);
		
		List<CarouselItem> cacheCarousels = DataRepository.getInstance().getCarousels("0");
		if(cacheCarousels != null && cacheCarousels.size() > 0){
    		fromCache = true;
    		hasCarousel = true;
			if(carouselView == null){
				carouselView = (CarouselViewUnit) View.inflate(this, R.layout.carousel_view_unit, null);
    		}
			carouselView.setContent(cacheCarousels);
			listView.addHeaderView(carouselView);
    	}

		List<Lesson> cacheIndex = DataRepository.getInstance().getExhibitions();
		if(cacheIndex != null && cacheIndex.size() > 0){
			fromCache = true;
			for(Lesson ex : cacheIndex){
				ex.setRead(DataRepository.getInstance().isRead(ex.getContentId(), "0"));
			}			
			if(cacheIndex.size() == pageSize){
				fullPage = true;
			}
			exhibitions.addAll(cacheIndex);
			groups.addAll(groupByMonth(exhibitions));
			// The adapter is attached only in this cached branch, after groups holds the grouped
			// cache, and the footer is removed because nothing is loading yet.
			listView.setAdapter(adapter);
			setFooterVisible(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		exitPending = false;
		if(!fromCache){
			loadData();
		} else {
			long updateTime = DataRepository.getInstance().getUpdateTime("0");
			refreshView.setLastLoadTime(updateTime);
			if(StringUtils.getInstance().isOlderThanHour(updateTime)){
				refreshView.setRefreshing(true);
				loadData();
			} else {
				if(groups == null){
					loadPage(page);
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		exitTimer.cancel();
	}
	
	boolean exitPending = false;

	private Timer exitTimer = null;

	private TimerTask exitTask = null;

	private Toast exitToast;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(exitPending){
				exitToast.cancel();
				return super.onKeyDown(keyCode, event);
			} else {
				exitToast.show();
				exitPending = true;
				// A new TimerTask is made for each first press, since a java.util.Timer task
				// cannot be scheduled twice; onDestroy cancels exitTimer.
				exitTask = new ExhibitionMainSubResetTask(this);
				exitTimer.schedule(exitTask, 2000);
				return false;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * The footer is one LoadingView, created on first use and reused. Hiding removes it. Showing
	 * adds it only when no view with id loading_view is found in the activity. A
	 * HeaderViewListAdapter wrapper is then swapped for its wrapped adapter so ListView wraps it
	 * again with the new footer, while a bare MonthGroupAdapter is just notified.
	 */
	void setFooterVisible(boolean visible){
		if(footerView == null){
			footerView = new com.paging.listview.LoadingView(this);
		}
		if(!visible){
			listView.removeFooterView(footerView);
		} else {
			if(findViewById(R.id.loading_view) == null){
				listView.addFooterView(footerView);
				ListAdapter currentAdapter = listView.getAdapter();
				if(currentAdapter instanceof HeaderViewListAdapter){
					listView.setAdapter(((HeaderViewListAdapter)currentAdapter).getWrappedAdapter());
				} else if(currentAdapter instanceof MonthGroupAdapter){
					((MonthGroupAdapter)currentAdapter).notifyDataSetChanged();
				}
			}
			
		}
	}
	
	class MonthGroupAdapter extends SectionedBaseAdapter{
		
		/**
		 * Indexed by month minus one: a yearMonth whose text from index 5 on is 03 parses to 3 and
		 * picks monthIcons[2], month_03. Text that is not a number from 1 to 12 throws.
		 */
		private int[] monthIcons = {R.drawable.month_01, R.drawable.month_02, R.drawable.month_03, 
				R.drawable.month_04, R.drawable.month_05, R.drawable.month_06, R.drawable.month_07, 
				R.drawable.month_08, R.drawable.month_09, R.drawable.month_10, R.drawable.month_11, 
				R.drawable.month_12};
		
		private List<MonthGroup> groups;
		
		private Context context;
		
		final ExhibitionMain_Activity activity = ExhibitionMain_Activity.this;
		
		public MonthGroupAdapter(Context context, List<MonthGroup> groups){
			this.context = context;
			this.groups = groups;
		}
		
		@Override
		public Object getItem(int section, int position) {
			return null;
		}

		@Override
		public long getItemId(int section, int position) {
			return 0;
		}
		
		@Override
		public int getSectionCount() {
			// Both counts return 0 for a null list, and getCountForSection also returns 0 for an
			// empty one before get(section) is reached.
			return groups == null ? 0 : groups.size();
		}
		
		@Override
		public int getCountForSection(int section) {
			return groups != null && groups.size() != 0 ? groups.get(section).getItems().size() : 0;
		}
		
		@Override
		public View getItemView(int section, int position,
				View convertView, ViewGroup parent) {
			View view = null;
			if (convertView == null) {
				view = View.inflate(context, R.layout.ex_list_new_unit_, null);
			} else {
				view = convertView;
			}
			// Rows are bound only when some group exists. The click listener is rebuilt on each
			// bind so it carries the lesson now shown in this possibly recycled view. Only read
			// lessons get setTitleTextColor(true).
			if(groups.size() > 0){
				Lesson ex = groups.get(section).getItems().get(position);
				((ExListNewUnit_) view).setContent(ex);
				if(ex.isRead()){
					((ExListNewUnit_) view).setTitleTextColor(true);
				}
				view.setOnClickListener(new ExhibitionItemClickListener(this, ex, view));
			}
			return view;
		}

		@Override
		public View getSectionHeaderView(int section, View convertView,
				ViewGroup parent) {
			View view = null;
			if (convertView == null) {
				view = View.inflate(context, R.layout.ex_list_new_unit_head, null);
			} else {
				view = convertView;
			}
			
			TextView headText = (TextView) view.findViewById(R.id.ex_month_head_text);
			ImageView headImage = (ImageView) view.findViewById(R.id.ex_month_head_image);
			if(groups.size() > 0){
				String yearMonth = groups.get(section).getYearMonth();
				headText.setText(yearMonth);
				int month = Integer.parseInt(yearMonth.substring(5));
				headImage.setImageResource(monthIcons[month - 1]);
			}
			return view;
		}
		
		/**
		 * After setGroups the adapter no longer shares the activity's groups list, so later
		 * changes to that field do not reach it.
		 */
		public void setGroups(List<MonthGroup> groups){
			this.groups = groups;
			notifyDataSetChanged();
		}
		
		/**
		 * Clears the adapter's own list, but only when the activity's groups field is non-null,
		 * and notifies in either case.
		 */
		public void clearGroups(){
			if(ExhibitionMain_Activity.this.groups != null){
				groups.clear();
			}
			notifyDataSetChanged();
		}
	}
	
	// Starts a new group whenever the year-month differs from the previous item's
	List<MonthGroup> groupByMonth(List<Lesson> lessons){
		List<MonthGroup> groups = new ArrayList<MonthGroup>();
		// previousMonth starts empty, and a null month inherits the previous one. For months A,
		// null, A, B the result is A with 3 items and B with 1; a later A after B would open a
		// second A group. A first lesson with a null month finds no open group, so add throws
		// NullPointerException.
		String previousMonth = "";
		List<Lesson> currentItems = null;
		for(Lesson lesson : lessons){
			// The parser blanks the month of each item that repeats the one before it.
			String itemMonth = lesson.getYearMonth() != null ? lesson.getYearMonth() : previousMonth;
			if(!previousMonth.equals(itemMonth)){
				MonthGroup group = new MonthGroup();
				currentItems = new ArrayList<Lesson>();
				group.setYearMonth(itemMonth);
				group.setItems(currentItems);
				groups.add(group);
				previousMonth = itemMonth;
			}
			currentItems.add(lesson);
		}
		return groups;
	}
	
	/**
	 * Appends each new group's items to every original group with an equal yearMonth. New groups
	 * with no match are dropped, and a null yearMonth in originalGroups throws.
	 */
	private void mergeGroups(List<MonthGroup> originalGroups, List<MonthGroup> newGroups){
		for(MonthGroup ong : originalGroups){
			for(MonthGroup ng : newGroups){
				if(ong.getYearMonth().equals(ng.getYearMonth())){
					ong.getItems().addAll(ng.getItems());
				}
			}
		}
	}

	AbsListView.OnScrollListener scrollListener = new ExhibitionMainScrollListener(this);
	
	private NewsListCallback carouselCallback = new ExhibitionMainSubCarouselCallback(this);
	
	private ExhibitionItemList pageCallback = new ExhibitionMainSubListCallback(this);
	
	private PullToRefreshView.OnRefreshListener refreshListener = new ExhibitionMainSubRefreshListener(this);

	private UpLoadPinnedHeaderListView.LoadingMoreListener loadMoreListener = new ExhibitionMainSubLoadMoreListener(this);
	
	private Response.ErrorListener errorListener = new ExhibitionMainSubErrorListener(this); 
	
	final void loadData(){
		ZalvoniaApi.getInstance().setCallback(errorListener);
		ZalvoniaApi.getInstance().searchTitleImages(this, carouselCallback, "0");
	}
	
	void loadPage(int page){
		ZalvoniaApi.getInstance().getExhibitionIndex(this, pageCallback, page, pageSize);
	}
	
	/**
	 * Unlike setupList, resetData ends by showing the loading footer; carouselView is nulled so a
	 * later carousel is inflated fresh.
	 */
	final void resetData(){
		if(hasCarousel){
			listView.removeHeaderView(carouselView);
			carouselView = null;
		}
		hasCarousel = false;
		fullPage = false;
		page = 1;
		exhibitions.clear();
		if(groups != null){
		}
		setFooterVisible(true);
	}
	
	private com.paging.listview.LoadingView footerView;
}
