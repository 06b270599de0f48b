/*
 * Shows a carousel of CarouselItems with a title bar, a row of page indicators and an optional row
 * of buttons. On inflation it finds the views, sizes the pager, and hides the pager, text area and
 * button row. setContent stores the items, attaches the adapter and page listener built with this
 * unit, reveals the pager and text, and rebuilds the indicators and title through refreshContent.
 * setButtonLinear adds buttons independently of setContent, and setCategoryId only stores a value
 * that this class itself never reads.
 */
package com.zalvonia.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalvonia.activity.R;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.model.CarouselItem;
import com.zalvonia.util.StringUtils;

import java.util.List;

/**
 * Carousel of CarouselItems with an optional title bar and button row. The pager, text and buttons stay
 * hidden until setContent or setButtonLinear shows them.
 */
public class CarouselViewUnit extends LinearLayout {

    List<CarouselItem> items;
    private ViewPager viewPager;

    Context context;
    RadioGroup indicatorGroup;
    View titleBackground;
    TextView titleText;
    private FrameLayout textLayout;

    private LinearLayout buttonLayout;

    private View dividerLine;

    String categoryId;

    private PagerAdapter pagerAdapter = new CarouselPagerAdapter(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new CarouselViewPageListener(this);

    public CarouselViewUnit(Context context) {
        super(context);
        this.context = context;
    }

    public CarouselViewUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        viewPager = (ViewPager) findViewById(R.id.carousel_view_viewpager);
        titleText = (TextView) findViewById(R.id.carousel_view_title_text);
        indicatorGroup = (RadioGroup) findViewById(R.id.carousel_view_radiogroup);
        textLayout = (FrameLayout) findViewById(R.id.carousel_view_text_linear);
        // These stay hidden until setContent supplies items, so an empty unit takes no space for
        // the pager or the text area.
        textLayout.setVisibility(GONE);
        viewPager.setVisibility(GONE);

        buttonLayout = (LinearLayout) findViewById(R.id.carousel_view_button_content_linear);
        buttonLayout.setVisibility(GONE);

        titleBackground = findViewById(R.id.carousel_view_title_black_back);


        // The divider is not hidden here. setButtonLinear makes it visible together with the
        // button row.
        dividerLine = findViewById(R.id.carousel_view_line);

        // Height is screenWidth divided by 1.8, rounded. For example, 1080 gives 600 px.
        float DISPLAY_R = ZalvoniaApplication.screenWidth;
        float PROPORTION = 1.8f;
        int height = Math.round(DISPLAY_R / PROPORTION);
        LinearLayout.LayoutParams lParam = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        viewPager.setLayoutParams(lParam);
    }

    /**
     * Call this only after inflation and with at least one item, because refreshContent reads
     * items.get(0). Calling it again replaces the list and rebuilds the indicators from scratch.
     */
    public void setContent(List<CarouselItem> items) {
        this.items = items;
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setVisibility(VISIBLE);
        textLayout.setVisibility(VISIBLE);
        refreshContent();
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Each call appends v to the button row, so several calls stack several views. The row and the
     * divider are shown on the first call and stay visible.
     */
    public void setButtonLinear(View v) {
        buttonLayout.addView(v);
        buttonLayout.setVisibility(VISIBLE);
        dividerLine.setVisibility(VISIBLE);
    }

    private void refreshContent() {
        RadioGroup.LayoutParams lParam = new RadioGroup.LayoutParams(15, 15);
        lParam.setMargins(2, 0, 2, 0);
        // Clearing first keeps the indicator count equal to the current list size when setContent
        // runs more than once.
        indicatorGroup.removeAllViews();
        // A single item gets no indicators. The group is left empty.
        if (items.size() > 1) {
            for (int i = 0; i < items.size(); i++) {
                RadioButton radioButton = new RadioButton(context);
                radioButton.setLayoutParams(lParam);
                radioButton.setBackgroundResource(R.drawable.carousel_radio_check);
                radioButton.setButtonDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
                indicatorGroup.addView(radioButton, i);
            }
            // The first indicator starts checked. Because the buttons share one RadioGroup,
            // checking another one later unchecks it.
            RadioButton radioButton = (RadioButton) indicatorGroup.getChildAt(0);
            radioButton.setChecked(true);
        }

        // The title always shows the first item's title. A blank title hides both the
        // text and its backing with INVISIBLE, so the layout keeps its space.
        String title = items.get(0).getTitle();
        if (StringUtils.getInstance().isBlank(title)) {
            titleBackground.setVisibility(INVISIBLE);
            titleText.setVisibility(INVISIBLE);
        } else {
            titleText.setText(items.get(0).getTitle());
            titleText.setVisibility(VISIBLE);
            titleBackground.setVisibility(VISIBLE);
        }
    }


}
