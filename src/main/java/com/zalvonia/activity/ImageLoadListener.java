package com.zalvonia.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Every override only calls super, so the behaviour is exactly that of the base class.
 */
class ImageLoadListener extends com.e.a.b.f.d_2 {

    final AddProductActivity activity;

    ImageLoadListener(AddProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String imageUri, View view) {
        super.a(imageUri, view);
    }

    @Override
    public void a(String imageUri, View view,
                  com.e.a.b.a.b_2 failReason) {
        super.a(imageUri, view, failReason);
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        super.a(imageUri, view, loadedImage);
    }

    @Override
    public void b(String imageUri, View view) {
        super.b(imageUri, view);
    }

}
