/*
 * Shows one message in an inflated row. onFinishInflate caches the four child views once and
 * setContent writes a MessageInfo into them, so setContent can only be called after inflation.
 */
package com.zalvonia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvonia.activity.R;
import com.zalvonia.model.MessageInfo;

/**
 * Message row: title, text, time and a mark while unread.
 */
public class XiaoXiUnit extends LinearLayout {

	private TextView titleText;
	private TextView contentText;
	private TextView timeText;
	private View newView;

	public XiaoXiUnit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleText = (TextView) findViewById(R.id.xiaoxi_unit_title_text);
		contentText = (TextView) findViewById(R.id.xiaoxi_unit_content_text);
		timeText = (TextView) findViewById(R.id.xiaoxi_unit_time_text);
		newView = findViewById(R.id.xiaoxi_unit_new_view);
	}

	/**
	 * Shows the title, the text, the formatted time and the unread flag.
	 */
	public void setContent(MessageInfo message) {
		titleText.setText(message.getTitle());
		contentText.setText(message.getContent());
		timeText.setText(message.getTime());
		// GONE rather than INVISIBLE, so a read message leaves no gap where the mark was; both
		// branches matter because a row can be bound again with another message.
		newView.setVisibility(message.isNew() ? View.VISIBLE : View.GONE);
	}
}
