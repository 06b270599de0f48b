/*
 * Binds a related news item to a row of title, source and publish text found at inflation. Each
 * setContent also installs a click listener built with this unit and the item.
 */
package com.zalvonia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvonia.activity.R;
import com.zalvonia.model.NewsItem2;

/**
 * A related-news row: title, then source and publish time; a tap opens the news.
 */
public class NewsContentUnit extends LinearLayout {
	/**
	 * Package-private so the click listener built with this unit can reach a context.
	 */
	Context context;
	private TextView titleText;
	private TextView sourceText;
	private TextView timeText;

	public NewsContentUnit(Context context) {
		super(context);
		this.context = context;
	}

	public NewsContentUnit(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleText = (TextView) findViewById(R.id.news_content_unit_title_text);
		sourceText = (TextView) findViewById(R.id.news_content_unit_source_text);
		timeText = (TextView) findViewById(R.id.news_content_unit_time_text);
	}

	public void setContent(NewsItem2 item) {
		titleText.setText(item.getTitle());
		sourceText.setText(item.getNewsSource());
		timeText.setText(item.getPublishText());
		// A new listener each bind replaces the previous one, so a recycled row opens the item
		// currently shown.
		setOnClickListener(new NewsContentClickListener(this, item));
	}
}
