/*
 * Watches the splash image load and, whichever way the load ends, schedules the splash handler's
 * message that leaves for the main screen.
 */
package com.zalvonia.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The end of the load schedules message 1 on the splash handler: onLoadingFailed and
 * onLoadingComplete wait 3000 ms, and onLoadingCancelled waits 100 ms.
 */
class SplashLoadingListener extends SimpleImageLoadingListener {

    final SplashScreenActivity activity;

    SplashLoadingListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Starting a load schedules nothing; only the callbacks that end a load lead to message 1.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {

        super.onLoadingStarted(imageUri, view);

    }

    /**
     * A failed load still leaves the splash, so a bad cached URL cannot hold the app on this
     * screen.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        super.onLoadingFailed(imageUri, view, failReason);
        activity.splashHandler.sendEmptyMessageDelayed(1, 3000);

    }

    /**
     * The 3000 ms after completion is how long the loaded image stays visible.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        super.onLoadingComplete(imageUri, view, loadedImage);
        activity.splashHandler.sendEmptyMessageDelayed(1, 3000);

    }

    /**
     * Cancellation leaves almost at once, since no image is being shown.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        super.onLoadingCancelled(imageUri, view);
        activity.splashHandler.sendEmptyMessageDelayed(1, 100);

    }

}
