package com.zalvonia.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.zalvonia.util.StringUtils;

class CarouselViewPageListener implements ViewPager.OnPageChangeListener
{
    final CarouselViewUnit unit;
    
    CarouselViewPageListener(CarouselViewUnit unit) {
        this.unit = unit;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {

    }

    @Override
    public void onPageSelected(int arg0)
    {
        // Title text and its background hide together when the title is blank and show with
        // the name otherwise. INVISIBLE keeps their space, so the layout does not shift between
        // pages.
        String title = this.unit.items.get(arg0).getTitle();
        if (StringUtils.getInstance().isBlank(title))
        {
            this.unit.titleText.setVisibility(View.INVISIBLE);
            this.unit.titleBackground.setVisibility(View.INVISIBLE);
        }
        else
        {
            this.unit.titleText.setText(this.unit.items.get(arg0).getTitle());
            this.unit.titleText.setVisibility(View.VISIBLE);
            this.unit.titleBackground.setVisibility(View.VISIBLE);
        }

        ((RadioButton) this.unit.indicatorGroup.getChildAt(arg0)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {

    }
}
