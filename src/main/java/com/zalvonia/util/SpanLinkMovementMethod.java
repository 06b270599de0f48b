/*
 * Turns taps on spans of a chosen class in a TextView into Handler messages. Touch down records a
 * position. On touch up less than 10 pixels away on each axis, the point is mapped to a text
 * offset. If spans of spanClass cover that offset, the first span is selected and a message with
 * what 200 and a SpanClickInfo is sent. All other events go to LinkMovementMethod.
 */
package com.zalvonia.util;

import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanLinkMovementMethod extends LinkMovementMethod {

	private static SpanLinkMovementMethod instance;

	private Handler handler = null;

	private Class spanClass = null;

	/**
	 * There is one shared instance, and each call replaces its handler and span class, so the last
	 * caller's settings apply to every TextView using it.
	 */
	public static MovementMethod getInstance(Handler handler, Class spanClass) {
		if (instance == null)
			instance = new SpanLinkMovementMethod();
		instance.handler = handler;
		instance.spanClass = spanClass;
		return instance;
	}

	int downX, downY, upX, upY;

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer,
			MotionEvent event) {
		int action = event.getAction();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) event.getX();
			downY = (int) event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			upX = (int) event.getX();
			upY = (int) event.getY();
			// treat it as a tap only if the finger barely moved
			if ((Math.abs(downX - upX) < 10) && (Math.abs(downY - upY) < 10)) {
				upX -= widget.getTotalPaddingLeft();
				upY -= widget.getTotalPaddingTop();
				upX += widget.getScrollX();
				upY += widget.getScrollY();
				Layout layout = widget.getLayout();

				int line = layout.getLineForVertical(upY);
				int off = layout.getOffsetForHorizontal(line, upX);
				Object[] link = buffer.getSpans(off, off, spanClass);

				if (link.length != 0) {
					Selection.setSelection(buffer,
							buffer.getSpanStart(link[0]),
							buffer.getSpanEnd(link[0]));
					SpanClickInfo info = new SpanClickInfo();
					// The span field receives the whole array of matching spans.
					info.setSpan(link);
					info.setTextView(widget);
					Message message = handler.obtainMessage();
					message.obj = info;
					message.what = 200;
					message.sendToTarget();
					return true;
				}
			}
		}
		return super.onTouchEvent(widget, buffer, event);
	}
}
