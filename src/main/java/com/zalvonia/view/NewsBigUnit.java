/*
 * Binds three kinds of source (an Event, an ad Section, or a related NewsItem2) to the same row of
 * title, large image and summary. Each public setter reduces its source to a title, an image URL
 * and a summary, then calls show. Only the ad and product setters attach a click listener, which
 * gets this unit for its context.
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
import com.zalvonia.model.NewsItem2;
import com.zalvonia.model.Section;

/**
 * A row with the title over one large image: a list item, an ad, or a related product.
 */
public class NewsBigUnit extends LinearLayout {
	/**
	 * Package-private so the click listeners built with this unit can reach a context.
	 */
	Context context;
	private TextView titleText;
	private SimpleDraweeView imageView;
	private TextView summaryText;

	public NewsBigUnit(Context context) {
		super(context);
		this.context = context;
	}

	public NewsBigUnit(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleText = (TextView) findViewById(R.id.news_big_unit_title_text);
		imageView = (SimpleDraweeView) findViewById(R.id.news_big_unit_image);
		summaryText = (TextView) findViewById(R.id.news_big_unit_summary_text);
	}

	/**
	 * Takes the first photo's large path, or an empty string when there are no photos.
	 */
	public void setContent(Event item) {
		String url = "";
		// A null photo list and an empty one are treated the same.
		if (item.getPhotos() != null && item.getPhotos().size() > 0) {
			url = ((ImageSet) item.getPhotos().get(0)).getLargePath();
		}
		show(item.getTitle(), url, item.getSummary());
	}

	public void setTitleColor(boolean read) {
		titleText.setTextColor(getResources().getColor(read ? R.color.vl_grey : R.color.vl_black));
	}

	/**
	 * Ads pass no summary, so show hides the summary line.
	 */
	public void setAdsContent(Section section) {
		show(section.getTitle(), section.getImages() == null ? "" : section.getImages().getLargePath(), null);
		// Setting a listener replaces any earlier one, so a reused row opens the section bound
		// last.
		setOnClickListener(new NewsBigItemClickListener(this, section));
	}

	public void setProductAbout(NewsItem2 item) {
		show(item.getTitle(), item.getImage() == null ? "" : item.getImage().getLargePath(), item.getSummary());
		setOnClickListener(new NewsBigProductClickListener(this, item));
	}

	private void show(String title, String imageUrl, String summary) {
		titleText.setText(title);
		// Uri.parse throws on null, so a null URL becomes an empty one.
		imageView.setImageURI(Uri.parse(imageUrl == null ? "" : imageUrl));
		summaryText.setText(summary);
		// Hidden when the summary is null or empty; any other summary makes the line visible again
		// on reuse.
		summaryText.setVisibility(summary == null || summary.length() == 0 ? GONE : VISIBLE);
	}
}
