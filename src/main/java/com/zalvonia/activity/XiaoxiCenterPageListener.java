package com.zalvonia.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab strip of XiaoxiCenterActivity in step with the pager; only page selection is acted
 * on.
 */
class XiaoxiCenterPageListener implements ViewPager.OnPageChangeListener {

    final XiaoxiCenterActivity activity;

    XiaoxiCenterPageListener(XiaoxiCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        activity.selectTab(arg0);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
