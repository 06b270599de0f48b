/*
 * Listens to image loading in the viewer and hides its progress bar once a load completes; the
 * other callbacks only defer to the library's default listener.
 */
package com.zalvonia.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Only onLoadingComplete adds behaviour by hiding the progress bar. After onLoadingFailed the
 * bar stays visible.
 */
class ShowImageLoadingListener extends SimpleImageLoadingListener {

    final ShowImageActivity activity;

    ShowImageLoadingListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    /**
     * A pure pass-through to SimpleImageLoadingListener, whose methods are empty, so starting a
     * load changes nothing here.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // Hidden only after the base class has run, once the bitmap has loaded.
        activity.progressBar.setVisibility(View.GONE);
    }

    /**
     * A cancelled load, like a failed one, leaves the progress bar showing.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        super.onLoadingCancelled(imageUri, view);
    }

}
