/*
 * Holds a large list row's state image, title, cover image and container, each looked up once in
 * onFinishInflate after the XML children are attached. No Context is stored, and clearContent has
 * an empty body, so calling it leaves the views as they are.
 */
package com.zalvonia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvonia.activity.R;

public class ExhibitionListBigUnit extends LinearLayout {

    private SimpleDraweeView stateImage;
    private TextView titleText;
    private SimpleDraweeView coverImage;
    private LinearLayout containerLayout;

    public ExhibitionListBigUnit(Context context) {
        super(context);
    }

    public ExhibitionListBigUnit(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Each lookup relies on its id existing in the inflated layout; findViewById returns null for
     * a missing id, leaving that field null.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        stateImage = (SimpleDraweeView) this.findViewById(R.id.exhibition_list_big_unit_state_image);
        titleText = (TextView) this.findViewById(R.id.exhibition_list_big_unit_title);
        coverImage = (SimpleDraweeView) this.findViewById(R.id.exhibition_list_big_unit_image);
        containerLayout = (LinearLayout) this.findViewById(R.id.exhibition_list_big_unit_container);
    }

    public void clearContent() {
    }

}
