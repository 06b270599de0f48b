/*
 * Shows one of the user's comments in a row of three text views found at inflation. setContent
 * copies the comment text and its category and formats the time with StringUtils.
 */
package com.zalvonia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvonia.activity.R;
import com.zalvonia.model.Post;
import com.zalvonia.util.StringUtils;

/**
 * My comment row: the comment, the name of what it is on and when it was posted.
 */
public class MyCommentUnit extends LinearLayout {

	private TextView commentText;
	private TextView targetText;
	private TextView timeText;

	public MyCommentUnit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		commentText = (TextView) findViewById(R.id.my_comment_unit_comment_text);
		targetText = (TextView) findViewById(R.id.my_comment_unit_target_text);
		timeText = (TextView) findViewById(R.id.my_comment_unit_time_text);
	}

	public void setContent(Post comment) {
		commentText.setText(comment.getComment());
		// The post's category is what this row shows as the thing commented on.
		targetText.setText(comment.getCategory());
		// A time of 0 or below shows an empty text rather than being formatted.
		timeText.setText(comment.getTime() > 0 ? StringUtils.getInstance().formatDate(comment.getTime(), 0) : "");
	}
}
