/*
 * Fresco controller listener that sizes a SimpleDraweeView to the image it loads. When the final
 * image is set, its info is cast to ImageInfo and the width-to-height ratio is applied to the
 * view. Intermediate images go to onImageInfoSet, which does nothing. Submit, failure and release
 * events are ignored.
 */
package com.zalvonia.activity;

import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

class AspectRatioImageListener implements ControllerListener	{

	/**
	 * Adapter this listener was created for; no method here reads it.
	 */
	final NewsDetailActivity.ContentAdapter host;
	final SimpleDraweeView view;
	
	AspectRatioImageListener(NewsDetailActivity.ContentAdapter host, SimpleDraweeView view)	{
		this.host = host;
		this.view = view;
	}
	
	@Override
	public void onSubmit(String id, Object extras) {
	}

	@Override
	public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
		applyAspectRatio(id, (ImageInfo)imageInfo, anim);
	}

	@Override
	public void onIntermediateImageSet(String id, Object imageInfo) {
		onImageInfoSet(id, (ImageInfo)imageInfo);
	}

	@Override
	public void onIntermediateImageFailed(String id, Throwable throwable) {
	}

	@Override
	public void onFailure(String id, Throwable throwable) {
	}

	@Override
	public void onRelease(String id) {
	}
	
	/**
     * Sets the view's aspect ratio from the loaded image's width and height.
     */
	public void applyAspectRatio(
    		String id,
    		@Nullable ImageInfo imageInfo,
    		@Nullable Animatable anim)	{
        if (imageInfo != null) {
            // Both sides are cast to float so the fraction survives: an 800 by 600 image gives
            // 1.333 rather than 1.
            float ratio = (float)imageInfo.getWidth()/(float)imageInfo.getHeight();
            view.setAspectRatio(ratio);
        }
    }
	
	 public void onImageInfoSet(
             String id,
             @Nullable ImageInfo imageInfo) {
     }

}
