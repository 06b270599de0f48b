/*
 * Supplies images for HTML text shown in a TextView and loads each one asynchronously behind a
 * placeholder. getDrawable immediately returns a PlaceholderDrawable that is sized to and shows
 * the start_icon resource, and it starts an ImageLoader request. That request's
 * ImageLoadedListener later swaps the downloaded bitmap into the same placeholder. A placeholder
 * draws only the drawable it currently holds, so the new image appears once the listener resizes
 * the placeholder and resets the TextView's text. Every placeholder made by one getter shares the
 * constructor's TextView.
 */
package com.zalvonia.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalvonia.activity.R;

import java.io.InputStream;

public class HtmlImageGetter implements Html.ImageGetter {

	Context context;
	TextView textView;

	public HtmlImageGetter(View t, Context context) {
		this.context = context;
		// The view must be a TextView, or this cast throws ClassCastException.
		this.textView = (TextView) t;
	}

	@Override
	public Drawable getDrawable(String url) {
		PlaceholderDrawable placeHolder = new PlaceholderDrawable(context
				.getResources(), url);
		// Replaces the drawable that the constructor built from the url, so start_icon shows until
		// loading finishes.
		placeHolder.loadedDrawable = context.getResources().getDrawable(
				R.drawable.start_icon);
		placeHolder.loadedDrawable.setBounds(0, 0, placeHolder.loadedDrawable.getIntrinsicWidth(),
				placeHolder.loadedDrawable.getIntrinsicHeight());
		// The placeholder's bounds must match what it draws, because the span in the text is laid
		// out from the returned drawable's bounds.
		placeHolder.setBounds(placeHolder.loadedDrawable.getBounds());
		ImageLoader.getInstance()
				.loadImage(url, new ImageLoadedListener(placeHolder));
		return placeHolder;
	}

	private class PlaceholderDrawable extends BitmapDrawable {

		public Drawable loadedDrawable;

		public PlaceholderDrawable(Resources res, InputStream is) {
			super(res, is);
		}

		public PlaceholderDrawable(Resources res, String filepath) {
			super(res, filepath);
			loadedDrawable = new BitmapDrawable(res, filepath);
		}

		public PlaceholderDrawable(Resources res, Bitmap bitmap) {
			super(res, bitmap);
		}

		@Override
		public void draw(Canvas canvas) {
			// Only the held drawable is drawn, never the superclass bitmap, and nothing is drawn
			// while it is null.
			if (loadedDrawable != null) {
				loadedDrawable.draw(canvas);
			}
		}

	}

	private class ImageLoadedListener extends SimpleImageLoadingListener {

		PlaceholderDrawable target;

		public ImageLoadedListener(PlaceholderDrawable target) {
			this.target = target;
		}

		@Override
		public void onLoadingComplete(final String imageUri, final View view,
				final Bitmap loadedImage) {
			// The image is scaled to the TextView's width with its aspect ratio kept. Example:
			// width 1080 and an 800×600 image give height 810. Before layout the width is 0, so
			// the image is sized once the TextView is laid out.
			int width = textView.getWidth();
			if (width == 0) {
				textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
					@Override
					public void onLayoutChange(View v, int left, int top, int right, int bottom,
							int oldLeft, int oldTop, int oldRight, int oldBottom) {
						// The listener removes itself first, so the retry runs only on the first
						// layout change.
						v.removeOnLayoutChangeListener(this);
						onLoadingComplete(imageUri, view, loadedImage);
					}
				});
				return;
			}
			int height = width * loadedImage.getHeight()
					/ loadedImage.getWidth();

			Drawable loaded = new BitmapDrawable(
					context.getResources(), loadedImage);
			loaded.setBounds(0, 0, width, height);

			target.setBounds(0, 0, width, height);
			target.loadedDrawable = loaded;

			// re-set the text so the TextView redraws with the loaded image
			CharSequence text = textView.getText();
			textView.setText(text);
		}
	}
}
