/*
 * Reads the activity's image view width and measured width and shows them in tempText after the
 * application's screenWidth; getWidth stays 0 until layout has run.
 */
package com.zalvonia.activity;

import com.zalvonia.application.ZalvoniaApplication;

class ATestWidthRunnable implements Runnable {

    final ATestActivity activity;

    ATestWidthRunnable(ATestActivity acty) {
        activity = acty;
    }

    @Override
    public void run() {
        int imageWidth = activity.imageView.getWidth();
        int measuredWidth = activity.imageView.getMeasuredWidth();
        activity.tempText.setText(ZalvoniaApplication.screenWidth + "image width==" + imageWidth + "measure width==" + measuredWidth);
    }
}
