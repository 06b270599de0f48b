/*
 * Carries the tapped span array and its TextView, as SpanLinkMovementMethod sends them in a
 * Handler message.
 */
package com.zalvonia.util;

import android.widget.TextView;

public class SpanClickInfo {
	private Object span;

	private TextView textView;

	public Object getSpan() {
		return span;
	}

	public void setSpan(Object span) {
		this.span = span;
	}

	public TextView getTextView() {
		return textView;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}
}
