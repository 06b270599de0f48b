/*
 * Keeps the image viewer's page counter in step with the pager; only page selection does any work.
 */
package com.zalvonia.activity;

import android.support.v4.view.ViewPager;

class ImagePagerListener implements ViewPager.OnPageChangeListener {

    final ShowImageActivity activity;

    ImagePagerListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        // The index is zero-based, so selecting index 2 of 5 images shows 3/5.
        activity.pageNumText.setText((index + 1) + "/"
                + activity.imageUrlList.size());
    }

}
