/*
 * Shows an event's title over three images, filling image slot i from the event's photo i.
 * onFinishInflate collects the three image views into a fixed array, and setContent walks it in
 * order.
 */
package com.zalvonia.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvonia.activity.R;
import com.zalvonia.model.Event;
import com.zalvonia.model.ImageSet;

/**
 * A row with the title over three images side by side.
 */
public class NewsThreeUnit extends LinearLayout {
	private TextView titleText;
	/**
	 * Fixed at three; the loop in setContent is bounded by this length.
	 */
	private SimpleDraweeView[] images = new SimpleDraweeView[3];

	public NewsThreeUnit(Context context) {
		super(context);
	}

	public NewsThreeUnit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleText = (TextView) findViewById(R.id.news_three_unit_title_text);
		images[0] = (SimpleDraweeView) findViewById(R.id.news_three_unit_image_one);
		images[1] = (SimpleDraweeView) findViewById(R.id.news_three_unit_image_two);
		images[2] = (SimpleDraweeView) findViewById(R.id.news_three_unit_image_three);
	}

	public void setContent(Event item) {
		titleText.setText(item.getTitle());
		for (int i = 0; i < images.length; i++) {
			String url = "";
			// Slots with no photo get an empty URI, which clears the image left from a previous
			// bind; photos past the third are ignored.
			if (item.getPhotos() != null && item.getPhotos().size() > i) {
				url = ((ImageSet) item.getPhotos().get(i)).getMediumPath();
			}
			// Medium paths are used here, where the big row uses large paths.
			images[i].setImageURI(Uri.parse(url));
		}
	}

	/**
	 * Read items get a grey title, unread ones black.
	 */
	public void setTitleColor(boolean read) {
		titleText.setTextColor(getResources().getColor(read ? R.color.vl_grey : R.color.vl_black));
	}
}
