package com.zalvonia.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps CollectActivity's tabs in step with the pager; only page selection is acted on.
 */
class CollectPageListener implements ViewPager.OnPageChangeListener {

    final CollectActivity activity;

    CollectPageListener(CollectActivity activity) {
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
