/*
 * Shows a launch screen that can carry a clickable ad, then hands off to the main tabs. onCreate
 * wires both views to onClick, installs SplashErrorListener on the shared ZalvoniaApi instance and
 * starts the chain with the image path request; the two listener fields and loadSplashImage serve
 * the later steps. Tapping either view cancels the pending message 1 and runs it at once.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.model.Event;
import com.zalvonia.util.StringUtils;

/**
 * Launcher. Reads the image settings, the detail URLs and the splash ad, shows the ad, then opens
 * MainTabActivity on message 1 of splashHandler.
 */
public class SplashScreenActivity extends Activity implements View.OnClickListener {

	/**
	 * Owns message 1, the hand-off to the main tabs; onClick both removes and delivers it.
	 */
	SplashHandler splashHandler;
	View cancelButton;
	private ImageView splashImage;

	/**
	 * The ad's image and link; linkImageUrl stays null when no ad was read, and then taps on the
	 * image do nothing.
	 */
	String linkImageUrl;
	String linkId;
	int linkType;
	String linkUrl;
	String linkTitle;
	String linkSummary;

	JsonResponseListener startupCallback = new DetailUrlsCallback(this);
	JsonResponseListener splashCallback = new SplashAdCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_view);
		splashImage = (ImageView) findViewById(R.id.splash_image);
		cancelButton = findViewById(R.id.splash_cancel);
		cancelButton.setVisibility(View.GONE);
		cancelButton.setOnClickListener(this);
		splashImage.setOnClickListener(this);

		splashHandler = new SplashHandler(this);
		ZalvoniaApi.getInstance().setCallback(new SplashErrorListener(this));
		ZalvoniaApi.getInstance().getImagePath(this, new ImageConfigCallback(this));
	}

	void loadSplashImage(String url) {
		ImageLoader.getInstance().displayImage(url, splashImage, new SplashLoadingListener(this));
	}

	@Override
	public void onClick(View view) {
		// the image opens an ad only when this start read one
		if (view == splashImage && linkImageUrl == null) {
			return;
		}
		// Dropping the queued message first keeps message 1 from being handled a second time when
		// its delay ends.
		splashHandler.removeMessages(1);
		// Runs message 1 directly on this thread, so the main tabs start before the ad link is
		// opened above them.
		splashHandler.handleMessage(splashHandler.obtainMessage(1));
		// the ad opens above the main tabs
		if (view == splashImage) {
			Event ad = new Event();
			ad.setType(linkType);
			ad.setPageUrl(linkUrl);
			ad.setContentId(linkId);
			ad.setTitle(linkTitle);
			ad.setSummary(linkSummary);
			StringUtils.getInstance().openLink(this, ad, null);
		}
	}

}
