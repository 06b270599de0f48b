/*
 * A plain grid whose measure step lifts the height limit, so all rows are laid out and the
 * enclosing scroll view does the scrolling.
 */
package com.zalvonia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The unsubscribed channels' grid, expanded to its full height inside the editor's scroll view.
 */
public class OtherGridView extends GridView {

	public OtherGridView(Context context) {
		super(context);
	}

	public OtherGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by two keeps the size clear of the MeasureSpec's mode bits while it stays large
		// enough for every row.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
