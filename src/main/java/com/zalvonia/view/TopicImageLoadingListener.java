/*
 * Resizes a topic's image pager to the height of each image once it finishes loading. Started,
 * failed and cancelled events only pass through to the base listener.
 */
package com.zalvonia.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class TopicImageLoadingListener extends SimpleImageLoadingListener
{
    final TopicTopUnit unit;
    
    TopicImageLoadingListener(TopicTopUnit unit) {
        this.unit = unit;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
        super.onLoadingStarted(imageUri, view);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
        super.onLoadingFailed(imageUri, view, failReason);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        // Full width and the bitmap's pixel height: a 400 px tall image makes the pager 400 px
        // tall. Each completed load sets the height again, so the pager follows whichever image
        // finished last.
        int height = loadedImage.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        this.unit.imagePager.setLayoutParams(params);

        super.onLoadingComplete(imageUri, view, loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view)
    {
        super.onLoadingCancelled(imageUri, view);
    }
}
