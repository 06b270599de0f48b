package com.zalvonia.activity;

import com.zalvonia.application.ZalvoniaApplication;

class ATestWidthRunnable implements Runnable {

    final ATestActivity activity;

    ATestWidthRunnable(ATestActivity acty) {
        activity = acty;
    }

    @Override
    public void run() {
        // Shows getWidth beside getMeasuredWidth. Both read 0 if this runs before layout.
        int imageWidth = activity.imageView2.getWidth();
        int imageWidth2 = activity.imageView2.getMeasuredWidth();
        activity.tempText.setText(String.valueOf(ZalvoniaApplication.launchCount + "image width==" + String.valueOf(imageWidth)) + "measure width==" + String.valueOf(imageWidth2));
    }
}
