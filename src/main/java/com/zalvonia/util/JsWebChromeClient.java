/*
 * WebChromeClient for a WebView whose JavaScript bridge InjectedChromeClient injects under the
 * given interface name and class. Every override here passes its call straight to the superclass,
 * so alerts, prompts and progress behave as the base class defines them.
 */
package com.zalvonia.util;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

public class JsWebChromeClient extends cn.pedant.SafeWebViewBridge.InjectedChromeClient {
	
	public JsWebChromeClient(String interfaceName, Class<?> object) {
		super(interfaceName, object);
	}

	@Override
	public boolean onJsAlert(WebView webView, String url, String message,
			JsResult result) {
		return super.onJsAlert(webView, url, message, result);
	}

	@Override
	public void onProgressChanged(WebView webView, int progress) {
		super.onProgressChanged(webView, progress);
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}
}
