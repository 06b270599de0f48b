/*
 * Keeps the topic indicator in step with its pager: when a page is selected, the radio button at
 * the same index in the indicator group is checked.
 */
package com.zalvonia.view;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class TopicPageChangeListener implements ViewPager.OnPageChangeListener
{
    final TopicTopUnit unit;
    
    TopicPageChangeListener(TopicTopUnit unit) {
        this.unit = unit;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
    }

    @Override
    public void onPageScrollStateChanged(int postion)
    {
    }

    /**
     * Assumes one RadioButton per page, in page order, because the page index is used directly as
     * the child index.
     */
    @Override
    public void onPageSelected(int postion)
    {
        ((RadioButton) this.unit.indicatorGroup.getChildAt(postion)).setChecked(true);
    }
}
