package com.zalvonia.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image-loading listener for the add-product screen. Each of its four callbacks only passes
 * through to SimpleImageLoadingListener, so it behaves exactly like the base listener.
 */
class ImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final AddProductActivity activity;

    ImageLoadListener(AddProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Extra behavior for load start, failure, completion or cancel belongs in these overrides,
        // next to the super calls.
        super.onLoadingStarted(imageUri, view);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                  com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        super.onLoadingCancelled(imageUri, view);
    }

}
