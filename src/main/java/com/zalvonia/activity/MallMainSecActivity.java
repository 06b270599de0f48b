/*
 * Builds the mall home page for categoryId: a carousel plus seven image tiles that each open one
 * event. onCreate sizes and wires the tiles, then fills the carousel and tiles from the
 * DataRepository cache. onResume asks ZalvoniaApi for title images through carouselCallback when
 * there is no cache or it is over an hour old. adList holds the events in tile order, and onClick
 * reads it by index. Back presses go through a Timer and a toast, so a single press does not leave
 * the page.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.NewsListCallback;
import com.zalvonia.callback.RecommendListCallback;
import com.zalvonia.database.DataRepository;
import com.zalvonia.model.Event;
import com.zalvonia.model.CarouselItem;
import com.zalvonia.util.StringUtils;
import com.zalvonia.view.CarouselViewUnit;
import com.yalantis.phoenix.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MallMainSecActivity extends Activity implements View.OnClickListener {

	PullToRefreshView refreshView;
	CarouselViewUnit carousel;
	LinearLayout carouselContainer;
	LinearLayout adsContainer;

	private SimpleDraweeView topLeftTopImage;
	private SimpleDraweeView topLeftUnderImage;
	private SimpleDraweeView topRightImage;
	private SimpleDraweeView underLeftImage;
	private SimpleDraweeView underRightTopImage;
	private SimpleDraweeView underRightUnderImage;
	private SimpleDraweeView bigImage;

	/**
	 * Events behind the tiles, in tile order. It is created in initTimerAndToast before the cache
	 * is read.
	 */
	List<Event> adList;

	private Toast exitToast;

	/**
	 * Set by the first back press and cleared in onResume. A back press while it is true leaves
	 * the page.
	 */
	boolean backPressed = false;
	private Timer exitTimer = null;
	private TimerTask exitTask = null;
	private boolean carouselLoaded = false;
	/**
	 * True once either the cached carousel or the cached events were non-empty. It decides which
	 * path onResume takes.
	 */
	boolean hasCachedData = false;

	private int leftWidth = 0;
	private int rightWidth = 0;
	private int leftHeight = 0;
	private int rightHeight = 0;

	/**
	 * Keys both the DataRepository cache and the searchTitleImages request.
	 */
	String categoryId = "69";

	private PullToRefreshView.OnRefreshListener refreshListener = new MallRefreshListener(this);
	NewsListCallback carouselCallback = new CarouselLoadCallback(this);
	RecommendListCallback adsCallback = new MallAdsCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mall_main_sec_view);
		com.umeng.message.PushAgent.getInstance(this).onAppStart();

		initViews();
		initTimerAndToast();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears a pending back press, so returning to the page starts the two-press sequence
		// over.
		backPressed = false;
		// Without cached data the request is always sent. With it, the last load time is shown and
		// a refresh runs only when isOlderThanHour says so.
		if (!hasCachedData) {
			ZalvoniaApi.getInstance().searchTitleImages(this, carouselCallback, categoryId);
		} else {
			long updateTime = DataRepository.getInstance().getUpdateTime(categoryId);
			refreshView.setLastLoadTime(updateTime);
			if (StringUtils.getInstance().isOlderThanHour(updateTime)) {
				// Shows the pull-to-refresh indicator before the request starts.
				refreshView.setRefreshing(true);
				ZalvoniaApi.getInstance().searchTitleImages(this, carouselCallback, categoryId);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels any pending reset task. The Timer cannot schedule anything after this.
		exitTimer.cancel();
		super.onDestroy();
	}

	// A second back press within two seconds leaves the activity
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backPressed) {
				exitToast.cancel();
				handled = super.onKeyDown(keyCode, event);
			} else {
				exitToast.show();
				backPressed = true;
				// A new TimerTask each time, because a TimerTask that has been scheduled once
				// cannot be scheduled again.
				exitTask = new MallMainResetTimerTask(this);
				exitTimer.schedule(exitTask, 2000);
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		// On the first back press handled stays false and super is not called, so the page stays
		// open.
		return handled;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mall_main_sec_view_top_left_top_image:
			// Tiles map to adList indices 0 to 6 in the same order showAds fills them. A tile with
			// no event yet does nothing.
			if (adList.size() > 0) {
				StringUtils.getInstance().openLink(this, adList.get(0), null);
			}
			break;
		case R.id.mall_main_sec_view_top_left_under_image:
			if (adList.size() > 1) {
				StringUtils.getInstance().openLink(this, adList.get(1), null);
			}
			break;
		case R.id.mall_main_sec_view_top_right_image:
			if (adList.size() > 2) {
				StringUtils.getInstance().openLink(this, adList.get(2), null);
			}
			break;
		case R.id.mall_main_sec_view_under_left_image:
			if (adList.size() > 3) {
				StringUtils.getInstance().openLink(this, adList.get(3), null);
			}
			break;
		case R.id.mall_main_sec_view_under_right_top_image:
			if (adList.size() > 4) {
				StringUtils.getInstance().openLink(this, adList.get(4), null);
			}
			break;
		case R.id.mall_main_sec_view_under_right_under_image:
			if (adList.size() > 5) {
				StringUtils.getInstance().openLink(this, adList.get(5), null);
			}
			break;
		case R.id.mall_main_sec_view_big_image:
			if (adList.size() > 6) {
				StringUtils.getInstance().openLink(this, adList.get(6), null);
			}
			break;
		default:
			break;
		}
	}

	private void initViews() {
		// Ad tiles are sized from the screen width
		leftWidth = ZalvoniaApplication.screenWidth * 358 / 640;
		rightWidth = ZalvoniaApplication.screenWidth - leftWidth;
		rightHeight = rightWidth * 348 / 282 - 1;
		leftHeight = rightHeight / 2;
		LinearLayout.LayoutParams leftParam = new LinearLayout.LayoutParams(leftWidth, leftHeight);
		LinearLayout.LayoutParams rightParam = new LinearLayout.LayoutParams(rightWidth, rightHeight);

		refreshView = (PullToRefreshView) findViewById(R.id.mall_main_sec_view_pullview);
		refreshView.setOnRefreshListener(refreshListener);
		carouselContainer = (LinearLayout) findViewById(R.id.mall_main_sec_view_carousel_linear);
		adsContainer = (LinearLayout) findViewById(R.id.mall_main_sec_view_ads_container);

		topLeftTopImage = (SimpleDraweeView) findViewById(R.id.mall_main_sec_view_top_left_top_image);
		// leftParam and rightParam are each shared by several tiles. The two top-left and the two
		// under-right tiles take the half-height left size, while the top-right and under-left
		// tiles take the full-height right size.
		topLeftTopImage.setLayoutParams(leftParam);
		topLeftTopImage.setOnClickListener(this);
		topLeftUnderImage = (SimpleDraweeView) findViewById(R.id.mall_main_sec_view_top_left_under_image);
		topLeftUnderImage.setLayoutParams(leftParam);
		topLeftUnderImage.setOnClickListener(this);
		topRightImage = (SimpleDraweeView) findViewById(R.id.mall_main_sec_view_top_right_image);
		topRightImage.setLayoutParams(rightParam);
		topRightImage.setOnClickListener(this);
		underLeftImage = (SimpleDraweeView) findViewById(R.id.mall_main_sec_view_under_left_image);
		underLeftImage.setLayoutParams(rightParam);
		underLeftImage.setOnClickListener(this);
		underRightTopImage = (SimpleDraweeView) findViewById(R.id.mall_main_sec_view_under_right_top_image);
		underRightTopImage.setLayoutParams(leftParam);
		underRightTopImage.setOnClickListener(this);
		underRightUnderImage = (SimpleDraweeView) findViewById(R.id.mall_main_sec_view_under_right_under_image);
		underRightUnderImage.setLayoutParams(leftParam);
		underRightUnderImage.setOnClickListener(this);
		bigImage = (SimpleDraweeView) findViewById(R.id.mall_main_sec_view_big_image);
		// bigImage gets no fixed params; its height follows from width / 3.7, so 720 px wide gives
		// about 195 px.
		bigImage.setAspectRatio(3.7f);
		bigImage.setOnClickListener(this);
	}

	private void initTimerAndToast() {
		exitTimer = new Timer();
		exitToast = Toast.makeText(this, "再按一次退出唯绿！", Toast.LENGTH_SHORT);
		// adList is created before loadCachedData, which appends to it.
		adList = new ArrayList<Event>();

		loadCachedData();
	}

	private void loadCachedData() {
		// Carousels and events are checked separately, so either one being non-empty sets
		// hasCachedData.
		List<CarouselItem> list = DataRepository.getInstance().getCarousels(categoryId);
		if (list != null && list.size() > 0) {
			hasCachedData = true;
			carouselLoaded = true;
			// The carousel view is inflated once and reused. The container is emptied first so it
			// holds only this view.
			if (carousel == null) {
				carousel = (CarouselViewUnit) View.inflate(this, R.layout.carousel_view_unit, null);
			}
			carousel.setContent(list);
			carousel.setCategoryId(categoryId);
			carouselContainer.removeAllViews();
			carouselContainer.addView(carousel);
		}

		List<Event> events = DataRepository.getInstance().getCategoryContents(categoryId, 0);
		if (events != null && events.size() > 0) {
			hasCachedData = true;
			// The same list goes into adList and to showAds, which keeps tile i and adList.get(i)
			// on the same event.
			adList.addAll(events);
			showAds(events);
		}
	}

	final void showAds(List<Event> list) {
		// Position i picks the tile, so only the first seven events are drawn and later ones hit
		// the default case. Each tile shows its event's first photo, or is given an empty string
		// when the event has no photos.
		for (int i = 0; i < list.size(); i++) {
			Event event = list.get(i);
			String imageUrl;
			if (event.getPhotos() != null && event.getPhotos().size() > 0) {
				imageUrl = event.getPhotos().get(0).getSource();
			} else {
				imageUrl = "";
			}
			switch (i) {
			case 0:
				topLeftTopImage.setImageURI(Uri.parse(imageUrl));
				break;
			case 1:
				topLeftUnderImage.setImageURI(Uri.parse(imageUrl));
				break;
			case 2:
				topRightImage.setImageURI(Uri.parse(imageUrl));
				break;
			case 3:
				underLeftImage.setImageURI(Uri.parse(imageUrl));
				break;
			case 4:
				underRightTopImage.setImageURI(Uri.parse(imageUrl));
				break;
			case 5:
				underRightUnderImage.setImageURI(Uri.parse(imageUrl));
				break;
			case 6:
				bigImage.setImageURI(Uri.parse(imageUrl));
				break;
			default:
				break;
			}

		}
	}
}
