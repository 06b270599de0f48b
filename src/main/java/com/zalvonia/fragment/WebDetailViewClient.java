/*
 * WebViewClient for the detail fragment; it reports each navigated URL to the hosting activity and
 * turns image loading on once a page finishes.
 */
package com.zalvonia.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebDetailViewClient extends WebViewClient {
	final WebDetailFragment owner;
	WebDetailViewClient(WebDetailFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The activity is told the URL, then the default behavior returns false, so the WebView
		// still loads the URL itself.
		owner.listener.onText(url);
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		// 网页加载完之后,设置图片自动加载
		if (!owner.webView.getSettings().getLoadsImagesAutomatically()) {
			owner.webView.getSettings().setLoadsImagesAutomatically(true);
		}
	}
}
