/*
 * Binds one dropdown menu entry to a row holding an icon, a title and a detail text.
 * onFinishInflate finds the three children, and setContent fills them from the MenuItem, hiding
 * the icon or title when the item has none.
 */
package com.zalvonia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvonia.activity.R;
import com.zalvonia.model.MenuItem;

/**
 * One row of the title bar's dropdown menu: icon, title and detail text.
 */
public class MoreItemUnit extends LinearLayout {

    /**
     * Set in onFinishInflate, so setContent must not run before inflation finishes.
     */
    private ImageView iconImage;
    private TextView titleText;
    private TextView detailText;

    public MoreItemUnit(Context context) {
        super(context);
    }

    public MoreItemUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconImage = (ImageView) findViewById(R.id.more_item_unit_icon);
        titleText = (TextView) findViewById(R.id.more_item_unit_title);
        detailText = (TextView) findViewById(R.id.more_item_unit_detail);
    }

    // Icon 0 and a null title hide their views.
    public void setContent(MenuItem item) {
        // 0 is never a valid resource id, so it signals that the item has no icon.
        if (item.getIconRes() != 0) {
            iconImage.setImageResource(item.getIconRes());
        } else {
            iconImage.setVisibility(View.GONE);
        }
        if (item.getTitle() != null) {
            titleText.setText(item.getTitle());
        } else {
            titleText.setVisibility(View.GONE);
        }
        // The detail text is always set, unlike the icon and title.
        detailText.setText(item.getDetail());
    }
}
