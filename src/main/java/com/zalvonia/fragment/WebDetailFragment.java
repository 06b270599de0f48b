/*
 * Shows an item's detail page in a WebView, with the URL built from the type and link id passed to
 * newInstance. The hosting activity must implement TextCallback: WebDetailViewClient forwards each
 * navigated URL to it, and the activity can call onText to load a URL here.
 */
package com.zalvonia.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zalvonia.activity.R;
import com.zalvonia.callback.TextCallback;
import com.zalvonia.util.UrlBuilder;

public class WebDetailFragment extends Fragment implements TextCallback {
	WebView webView;
	TextCallback listener;
	private int type;
	private String linkId;
	private WebViewClient webViewClient = new WebDetailViewClient(this);

	public static WebDetailFragment newInstance(int type, String linkId) {
		WebDetailFragment fragment = new WebDetailFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putString("linkId", linkId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both values come from newInstance's arguments and feed the URL built in onCreateView.
		type = getArguments().getInt("type");
		linkId = getArguments().getString("linkId");
		setAllowReturnTransitionOverlap(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FrameLayout view = (FrameLayout) inflater.inflate(R.layout.detail_web_view_sec, container, false);
		webView = (WebView) view.findViewById(R.id.detail_web_view_sec_webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);  // 设置支持JS

		// 设置图片下载完后再显示图片
		if (Build.VERSION.SDK_INT >= 19) {
			webSettings.setLoadsImagesAutomatically(true);
		} else {
			// Below API 19, images stay blocked until WebDetailViewClient turns them on in
			// onPageFinished.
			webSettings.setLoadsImagesAutomatically(false);
		}
		// Every load goes to the network and skips the WebView cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 开始回调Listener
		webView.setWebViewClient(webViewClient);
		// 设置起始网页

		String url = UrlBuilder.getInstance().buildTypedUrl(type, 0, linkId);
		webView.loadUrl(url);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Throws ClassCastException if the activity does not implement TextCallback.
		listener = (TextCallback) activity;
	}

	@Override
	public void onText(String url) {
		// Needs onCreateView to have run first, because webView is assigned there.
		webView.loadUrl(url);
	}
}
