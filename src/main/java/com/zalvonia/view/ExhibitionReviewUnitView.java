/*
 * Shows one review's logo, title and description in a row inflated from XML. onFinishInflate finds
 * the three views, and setContent loads the logo URL and writes both texts from a ReviewInfo.
 */
package com.zalvonia.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvonia.activity.R;
import com.zalvonia.model.ReviewInfo;

public class ExhibitionReviewUnitView extends LinearLayout {
    Context context;
    private SimpleDraweeView logoImage;
    private TextView titleText;
    private TextView descText;

    public ExhibitionReviewUnitView(Context context) {
        super(context);
        this.context = context;
    }

    public ExhibitionReviewUnitView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        logoImage = (SimpleDraweeView) this.findViewById(R.id.exh_review_logo);
        titleText = (TextView) this.findViewById(R.id.exh_review_title);
        descText = (TextView) this.findViewById(R.id.exh_related_desc);
    }

    /**
     * Each call replaces the logo and both texts, so a reused row shows only the current review;
     * the view fields must already be set by onFinishInflate.
     */
    public void setContent(ReviewInfo info) {
        // The logo's full URL is what gets parsed as the image URI. getLogo must not return null.
        String logoUrl = info.getLogo().getFullUrl();
        logoImage.setImageURI(Uri.parse(logoUrl));
        titleText.setText(info.getTitle());
        descText.setText(info.getDescription());


    }

}
