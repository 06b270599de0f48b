/*
 * A horizontal scroll view that wraps a LinearLayout of equally weighted TextView tabs built from
 * a ViewPager adapter's titles. setViewPager must be called first: it stores the pager, listens
 * for scrolling to move the underline and for selection to recolor and center the tabs, and then
 * builds the tabs. onDraw draws the underline under the current tab and slides it toward the next
 * tab by the scroll offset. The selected tab's text takes the indicator color and the others are
 * dark gray.
 */
package com.zalvonia.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs over a ViewPager, one per page title, with a line under the current one.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	ViewPager pager;
	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint();
	/**
	 * 3 dp converted to pixels in the constructor.
	 */
	private int indicatorHeight;
	private int currentPosition;
	private float currentOffset;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport lets the weighted tabs stretch to the full width when together they are
		// narrower than the strip.
		setFillViewport(true);
		// Needed because a ViewGroup skips onDraw by default, and the underline is drawn there.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorHeight = DensityUtil.dip2px(context, 3);
		indicatorPaint.setColor(0xFF666666);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				// While scrolling, position is the left page of the visible pair and offset is a
				// fraction from 0 to 1; redrawing then moves the underline.
				currentPosition = position;
				currentOffset = offset;
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				// Only selection recolors and centers the tabs; scrolling just moves the
				// underline.
				updateTabs(position);
			}
		});
		// Builds the tabs after the listener is attached. This needs the pager set and an adapter
		// present.
		notifyDataSetChanged();
	}

	public void setIndicatorColor(int color) {
		indicatorPaint.setColor(color);
		// The selected tab's text keeps its old color until the next updateTabs call.
		invalidate();
	}

	/** Rebuilds the tabs from the adapter's page titles. */
	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		// Requires setViewPager to have been called and the pager to have an adapter; otherwise
		// this throws.
		int count = pager.getAdapter().getCount();
		int padding = DensityUtil.dip2px(getContext(), 12);
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tab.setPadding(padding, 0, padding, 0);
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, i));
			// A width of 0 with a weight of 1 splits the strip equally among the tabs.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		}
		currentPosition = pager.getCurrentItem();
		currentOffset = 0;
		// Resets the underline to the pager's current page and recolors the rebuilt tabs.
		updateTabs(currentPosition);
	}

	private void updateTabs(int selected) {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selected ? indicatorPaint.getColor() : Color.DKGRAY);
		}
		View tab = tabsContainer.getChildAt(selected);
		if (tab != null) {
			// Scrolls so the selected tab is centered. A tab at left 300 with width 100 in a strip
			// 480 wide gives 300 - 190 = 110; the scroll view clamps values past either end.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = tabsContainer.getChildAt(currentPosition);
		if (tab == null) {
			return;
		}
		float left = tab.getLeft();
		float right = tab.getRight();
		View next = tabsContainer.getChildAt(currentPosition + 1);
		if (next != null && currentOffset > 0f) {
			// Moves both edges toward the next tab. At offset 0.5, between a tab at 0..100 and one
			// at 100..250, the line spans 50..175.
			left += (next.getLeft() - left) * currentOffset;
			right += (next.getRight() - right) * currentOffset;
		}
		// The bar sits at the bottom edge and is indicatorHeight pixels tall.
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
	}
}
