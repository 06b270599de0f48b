/*
 * Tab click listener that moves the strip's pager to the position fixed at construction.
 */
package com.zalvonia.util;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	final int position;
	final PagerSlidingTabStrip strip;

	TabClickListener(PagerSlidingTabStrip pagerSlidingTabStrip, int position) {
		this.strip = pagerSlidingTabStrip;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		strip.pager.setCurrentItem(position);
	}
}
