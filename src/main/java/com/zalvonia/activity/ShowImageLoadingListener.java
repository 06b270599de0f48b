package com.zalvonia.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.e.a.b.a.b_2;
import com.e.a.b.f.d_2;

/**
 * Only the Bitmap overload adds behaviour by hiding the progress bar. After the failReason
 * overload the bar stays visible.
 */
class ShowImageLoadingListener extends d_2 {

    final ShowImageActivity activity;

    ShowImageLoadingListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String imageUri, View view) {
        super.a(imageUri, view);
    }

    @Override
    public void a(String imageUri, View view, b_2 failReason) {
        super.a(imageUri, view, failReason);
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        super.a(imageUri, view, loadedImage);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void b(String imageUri, View view) {
        super.b(imageUri, view);
    }

}
