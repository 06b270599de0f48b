/*
 * Keeps the collect screen's tab bar in step with its ViewPager: each time a page becomes
 * selected, its position goes to selectTab, while scroll events are ignored.
 */
package com.zalvonia.activity;

import android.support.v4.view.ViewPager;

class CollectPageListener implements ViewPager.OnPageChangeListener {

    final CollectActivity activity;

    CollectPageListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
