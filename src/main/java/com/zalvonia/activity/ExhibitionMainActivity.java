/*
 * Shows a paged list of lessons, optionally topped by a carousel header, filled first from the
 * DataRepository cache and then from ZalvoniaApi. setupList wires the adapter and listeners and
 * restores cached carousels and lessons, setting fromCache. onResume then loads at once when
 * nothing was cached, or only when isOlderThanHour accepts the stored update time. loadData
 * registers the error listener on the shared API and requests carousel images, loadPage requests
 * one index page of pageSize items, and resetData rewinds the paging state before a reload.
 * Listener, callback and timer-task objects each receive this activity, and the back key needs two
 * presses within 2000 ms to leave.
 */
package com.zalvonia.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Response;
import com.paging.listview.PagingBaseAdapter;
import com.paging.listview.PagingListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zalvonia.database.DataRepository;
import com.zalvonia.callback.ExhibitionItemList;
import com.zalvonia.callback.NewsListCallback;
import com.zalvonia.model.Lesson;
import com.zalvonia.model.CarouselItem;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.util.StringUtils;
import com.zalvonia.view.CarouselViewUnit;
import com.zalvonia.view.ExListNewUnit;
import com.yalantis.phoenix.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ExhibitionMainActivity extends FragmentActivity{
	
	PullToRefreshView refreshView;
	PagingListView listView;
	CarouselViewUnit carouselView;
	List<Lesson> exhibitions;
	ExhibitionListAdapter adapter;
	
	int page = 1;
	int pageSize = 20;
	boolean hasCarousel = false;
	boolean fullPage = false;
	/**
	 * fromCache turns true when setupList finds any cached carousels or lessons, and onResume uses
	 * it to decide whether a load may wait for the cache to age.
	 */
	boolean fromCache = false;
	
	boolean firstLoad = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.exhibition_main_view);
		PushAgent.getInstance(this).onAppStart();
		
		initViews();
		setupList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// Cleared on every resume so the first back press after returning shows the toast again
		// instead of leaving.
		exitPending = false;
		// Without cached content a load always starts. With cache, the refresh indicator is shown
		// and data reloaded only when isOlderThanHour accepts the stored time.
		if(!fromCache){
			loadData();
		}  else {
			long updateTime = DataRepository.getInstance().getUpdateTime("0");
			refreshView.setLastLoadTime(updateTime);
			if(StringUtils.getInstance().isOlderThanHour(updateTime)){
				refreshView.setRefreshing(true);
				loadData();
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
		// Cancelling the timer drops any reset task still scheduled, so none runs after the
		// activity is gone.
		exitTimer.cancel();
	}
	
	boolean exitPending = false;

	private Timer exitTimer = null;

	private TimerTask exitTask = null;

	private Toast exitToast;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first press shows the toast, sets exitPending, schedules the task and returns false so
		// the activity stays. A second press while pending cancels that toast and hands the key to
		// the default handling, as do all other keys.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(exitPending){
				exitToast.cancel();
				return super.onKeyDown(keyCode, event);
			} else {
				exitToast.show();
				exitPending = true;
				// A fresh TimerTask is needed each time because java.util.Timer rejects a task
				// that was already scheduled.
				exitTask = new ExhibitionMainResetTask(this);
				exitTimer.schedule(exitTask, 2000);
				return false;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private void initViews(){
		
		refreshView = (PullToRefreshView) findViewById(R.id.exhibition_main_pull_view);
		listView = (PagingListView) findViewById(R.id.exhibition_main_listview);
		exitTimer = new Timer();
		exitToast = Toast.makeText(this, "再按一次退出青禾！", Toast.LENGTH_SHORT);
	}
	
	private void setupList(){
		
		firstLoad = true;
		exhibitions = new ArrayList<Lesson>();
		refreshView.setOnRefreshListener(refreshListener);
		adapter = new ExhibitionListAdapter();
		listView.setAdapter(adapter);
		listView.setHasMoreItems(true);
		listView.setPagingableListener(pagingListener);
		listView.setOnItemClickListener(itemClickListener);
		
		// Key "0" is also used for the update time and read state; the header is added only for a
		// non-empty cache and inflated only while carouselView is null.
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
				// Each cached lesson gets its read state from isRead, passed through setPublished,
				// before it is listed.
				ex.setRead(DataRepository.getInstance().isRead(ex.getContentId(), "0"));
			}
			
			exhibitions.addAll(cacheIndex);
			// Cached lessons are handed over through onFinishLoading, then hasMoreItems is set
			// false so no further page is asked for until resetData turns it back on.
			listView.onFinishLoading(true, cacheIndex);
			listView.setHasMoreItems(false);
		}
	}
	
	/**
	 * Item ids are positions, and each row is an ExListNewUnit inflated from ex_list_new_unit,
	 * reused through convertView and refilled from the inherited items list on every bind.
	 */
	class ExhibitionListAdapter extends PagingBaseAdapter<Lesson>{
		
		@Override
		public long getItemId(int position) {
			return position;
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
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			if (convertView == null) {
				view = View.inflate(ExhibitionMainActivity.this, R.layout.ex_list_new_unit, null);
			} else {
				view = convertView;
			}
			((ExListNewUnit) view).setContent(items.get(position));
			return view;
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new ExhibitionMainItemClickListener(this);
	
	private PullToRefreshView.OnRefreshListener refreshListener = new ExhibitionMainRefreshListener(this);

	private PagingListView.Pagingable pagingListener = new ExhibitionMainLoadMoreListener(this);
	
	/**
	 * The error listener is set on the shared API instance before the request that uses it is
	 * started.
	 */
	final void loadData(){
		ZalvoniaApi.getInstance().setCallback(errorListener);
		ZalvoniaApi.getInstance().searchTitleImages(this, carouselCallback, "0");
	}
	
	final void loadPage(int page){
		ZalvoniaApi.getInstance().getExhibitionIndex(this, pageCallback, page, pageSize);
	}
	
	final void resetData(){
		// Removing the header only when hasCarousel is set and nulling carouselView makes the next
		// carousel be inflated fresh; the rest rewinds to page 1 with an empty lesson list and
		// paging re-enabled.
		if(hasCarousel){
			listView.removeHeaderView(carouselView);
			carouselView = null;
		}
		hasCarousel = false;
		fullPage = false;
		page = 1;
		exhibitions.clear();
		listView.setHasMoreItems(true);
	}

	private NewsListCallback carouselCallback = new ExhibitionMainCarouselCallback(this);
	
	private ExhibitionItemList pageCallback = new ExhibitionMainListCallback(this);
	
	private Response.ErrorListener errorListener = new ExhibitionMainErrorListener(this); 
	
}
