package com.zalvonia.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.e.a.b.a.b_2;
import com.e.a.b.f.d_2;

/**
 * Every override schedules message 1 on the splash handler. The failReason and Bitmap overloads
 * wait 3000 ms, and b waits 100 ms.
 */
class SplashLoadingListener extends d_2 {

    final SplashScreenActivity activity;

    SplashLoadingListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String imageUri, View view) {

        super.a(imageUri, view);

    }

    @Override
    public void a(String imageUri, View view, b_2 failReason) {

        super.a(imageUri, view, failReason);
        activity.splashHandler.sendEmptyMessageDelayed(1, 3000);

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {

        super.a(imageUri, view, loadedImage);
        activity.splashHandler.sendEmptyMessageDelayed(1, 3000);

    }

    @Override
    public void b(String imageUri, View view) {
        super.b(imageUri, view);
        activity.splashHandler.sendEmptyMessageDelayed(1, 100);

    }

}
