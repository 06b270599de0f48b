/*
 * Keeps the ads carousel's indicator in step with its pager: when a page is selected, the radio
 * button at the same index in the unit's indicator group is checked.
 */
package com.zalvonia.view;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class CarouselAdsPageListener implements ViewPager.OnPageChangeListener
{
    final CarouselAdsUnit unit;
    
    CarouselAdsPageListener(CarouselAdsUnit unit) {
        this.unit = unit;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {

    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {

    }

    /**
     * Assumes one RadioButton per page, in page order, because the page index is used directly as
     * the child index.
     */
    @Override
    public void onPageSelected(int arg0)
    {
        ((RadioButton) this.unit.indicatorGroup.getChildAt(arg0)).setChecked(true);
    }
}
