/*
 * Binds a MessageInfo to a notice row of optional image, title, text and time. setContent shows
 * the large image only when the notice has one, and copies the texts as they are.
 */
package com.zalvonia.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvonia.activity.R;
import com.zalvonia.model.MessageInfo;

/**
 * Notice row: image when the notice has one, title, text and time.
 */
public class NoticeUnit extends LinearLayout {

	private SimpleDraweeView image;
	private TextView titleText;
	private TextView contentText;
	private TextView timeText;

	public NoticeUnit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		image = (SimpleDraweeView) findViewById(R.id.notice_unit_image);
		titleText = (TextView) findViewById(R.id.notice_unit_title_text);
		contentText = (TextView) findViewById(R.id.notice_unit_content_text);
		timeText = (TextView) findViewById(R.id.notice_unit_time_text);
	}

	public void setContent(MessageInfo notice) {
		// Both branches set visibility, so a reused row never keeps the previous notice's image.
		if (notice.getImage() != null) {
			image.setVisibility(View.VISIBLE);
			image.setImageURI(Uri.parse(notice.getImage().getLargePath()));
		} else {
			image.setVisibility(View.GONE);
		}
		titleText.setText(notice.getTitle());
		contentText.setText(notice.getContent());
		// The time is shown as the model gives it, with no formatting.
		timeText.setText(notice.getTime());
	}
}
