/*
 * Keeps the XiaoxiCenterActivity tab bar in step with its ViewPager by passing each newly selected
 * page position to selectTab; changes in scroll position and scroll state are ignored.
 */
package com.zalvonia.activity;

import android.support.v4.view.ViewPager;

class XiaoxiCenterPageListener implements ViewPager.OnPageChangeListener {

    final XiaoxiCenterActivity activity;

    XiaoxiCenterPageListener(XiaoxiCenterActivity activity) {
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
