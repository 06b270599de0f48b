/*
 * Keeps the title bar of ExDetailVerSecActivity in step with the pages opened inside its WebView,
 * and turns on image loading once a page finishes.
 */
package com.zalvonia.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExDetailVerSecWebViewClient extends WebViewClient {

    final ExDetailVerSecActivity activity;

    ExDetailVerSecWebViewClient(ExDetailVerSecActivity acty) {
        activity = acty;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URLs are matched by substring in this order, and the first match wins. A URL matching
        // none keeps the previous title, for example one containing only "news/list".
        if (url.contains("exhibition/exhGuide")) {
            activity.titleText.setText("展会指南");
        } else if (url.contains("exhibition/exhCost")) {
            activity.titleText.setText("展会费用");
        } else if (url.contains("exhibition/exhIntro")) {
            activity.titleText.setText("展会介绍");
        } else if (url.contains("exhibition/exhRelateExh")) {
            activity.titleText.setText("相关展会");
        } else if (url.contains("product/productProject")) {
            activity.titleText.setText("应用案例");
        } else if (url.contains("organization/organInfo")) {
            activity.titleText.setText("企业介绍");
        } else if (url.contains("exhibition/exhMeeting")) {
            activity.titleText.setText("论坛活动");
        }
        // The superclass result is returned, so the WebView goes on loading the URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // 在当前页面加载完成后 将会显示图片
        if (!activity.webView.getSettings().getLoadsImagesAutomatically()) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        }
    }
}
