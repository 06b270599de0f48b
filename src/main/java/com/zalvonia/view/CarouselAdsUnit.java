/*
 * Builds an ad strip from an inflated layout. Once inflated, it finds its pager and indicator
 * group and sizes the pager. Later, setContent stores the Event list, attaches the adapter and
 * page listener, and fills the indicator row. The adapter and the listener are both built with
 * this unit as their argument. setContent must follow inflation, because it uses views found in
 * onFinishInflate.
 */
package com.zalvonia.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalvonia.activity.R;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.model.Event;

import java.util.List;

/**
 * Ad carousel: a ViewPager with one radio indicator per Event. The pager height comes from
 * ZalvoniaApplication.screenWidth.
 */
public class CarouselAdsUnit extends LinearLayout {

    List<Event> items;
    private ViewPager viewPager;

    Context context;
    RadioGroup indicatorGroup;

    private PagerAdapter pagerAdapter = new AdPagerAdapter(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new CarouselAdsPageListener(this);
    private TextView titleText;

    public CarouselAdsUnit(Context context) {
        super(context);
        this.context = context;
    }

    public CarouselAdsUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Both lookups need the XML children, so this works only when the unit is inflated from a
        // layout that holds these ids.
        viewPager = (ViewPager) findViewById(R.id.carousel_ads_unit_viewpager);
        indicatorGroup = (RadioGroup) findViewById(R.id.carousel_ads_unit_radiogroup);


        // Height is screenWidth divided by 3, rounded. For example, 1080 gives 360 px. The width
        // fills the parent.
        float DISPLAY_R = ZalvoniaApplication.screenWidth;
        float PROPORTION = 3;
        int height = Math.round(DISPLAY_R / PROPORTION);
        LinearLayout.LayoutParams lParam = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        viewPager.setLayoutParams(lParam);
    }

    public void setContent(List<Event> items) {
        // items is assigned before the adapter is attached, so the new list is in place before the
        // pager starts asking the adapter for pages.
        this.items = items;
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        updateIndicators();
    }

    /**
     * Expects at least one Event, because the first indicator is checked after the loop. Each
     * indicator is 15 by 15 px with 2 px left and right margins, so three Events take 3 × 19 = 57
     * px of width.
     */
    private void updateIndicators() {
        RadioGroup.LayoutParams lParam = new RadioGroup.LayoutParams(15, 15);
        lParam.setMargins(2, 0, 2, 0);
        for (int i = 0; i < items.size(); i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setLayoutParams(lParam);
            radioButton.setBackgroundResource(R.drawable.carousel_radio_check);
            // A transparent button drawable hides the stock radio circle, so the
            // carousel_radio_check background is what shows as the dot.
            radioButton.setButtonDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            indicatorGroup.addView(radioButton, i);
        }
        RadioButton radioButton = (RadioButton) indicatorGroup.getChildAt(0);
        radioButton.setChecked(true);
    }

}
