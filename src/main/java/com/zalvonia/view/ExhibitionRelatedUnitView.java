/*
 * Renders one related exhibition: logo, name, discount, star rating, start date and hall name.
 * onFinishInflate caches the six child views, and setContent copies an ExhibitionInfo into them,
 * using the stored Context only to let StringUtils draw the stars.
 */
package com.zalvonia.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvonia.activity.R;
import com.zalvonia.model.ExhibitionInfo;
import com.zalvonia.util.StringUtils;

public class ExhibitionRelatedUnitView extends LinearLayout {
    Context context;
    private SimpleDraweeView logoImage;
    private TextView titleText;
    private TextView discountText;
    private LinearLayout starLayout;
    private TextView dateBeginText;
    private TextView hallNameText;

    public ExhibitionRelatedUnitView(Context context) {
        super(context);
        this.context = context;
    }

    public ExhibitionRelatedUnitView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        logoImage = (SimpleDraweeView) this.findViewById(R.id.exh_related_logo);
        titleText = (TextView) this.findViewById(R.id.exh_related_title);
        discountText = (TextView) this.findViewById(R.id.exh_related_zhekou);
        starLayout = (LinearLayout) this.findViewById(R.id.exh_related_star_linear);
        dateBeginText = (TextView) this.findViewById(R.id.exh_related_dateBegin);
        hallNameText = (TextView) this.findViewById(R.id.exh_related_hall_name);

    }

    /**
     * Must run after onFinishInflate, because every view field it writes is assigned there.
     */
    public void setContent(ExhibitionInfo info) {
        // The logo's full URL is what gets parsed as the image URI. getLogo must not return null.
        String logoUrl = info.getLogo().getFullUrl();
        logoImage.setImageURI(Uri.parse(logoUrl));
        titleText.setText(info.getName());
        // TextUtils.isEmpty treats both null and "" as empty, and then the discount text is
        // hidden; a non-empty discount is only written, and its visibility is not changed here.
        if (!TextUtils.isEmpty(info.getDiscount())) {
            discountText.setText(info.getDiscount());
        } else {
            discountText.setVisibility(GONE);
        }

        // Ratings below 1 hide the stars. Otherwise showStarRating draws them from the rating.
        if (info.getRating() < 1) {
            starLayout.setVisibility(GONE);
        } else {
            StringUtils.getInstance().showStarRating(context, starLayout, info.getRating());
        }
        // The start date string is shown as given, with no formatting or null check.
        dateBeginText.setText(info.getDateBegin());
        // An exhibition without a hall shows no hall name.
        hallNameText.setText(info.getHall() == null ? null : info.getHall().getName());

    }


}
