/*
 * Displays one Company as an image, title, summary and a row of tag labels in an inflated
 * RelativeLayout. onFinishInflate finds the views and fixes the image shape, and setContent fills
 * them from a Company on each call.
 */
package com.zalvonia.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvonia.activity.R;
import com.zalvonia.model.Attachment;
import com.zalvonia.model.Company;
import com.zalvonia.model.ImageSet;

import java.util.List;

public class CompanyListUnit extends RelativeLayout {

    private Context context;

    private SimpleDraweeView image;
    private TextView titleText;
    private TextView descText;
    private LinearLayout tagContainer;

    public CompanyListUnit(Context context) {
        super(context);
        this.context = context;
    }

    public CompanyListUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        image = (SimpleDraweeView) findViewById(R.id.company_list_unit_image);
        // The aspect ratio is width over height, so a 400 px wide image gets about 301 px of
        // height.
        image.setAspectRatio(1.33f);
        titleText = (TextView) findViewById(R.id.company_list_unit_title);
        descText = (TextView) findViewById(R.id.company_list_unit_desc);
        tagContainer = (LinearLayout) findViewById(R.id.company_list_unit_linear);

    }

    public void setContent(Company company) {
        ImageSet imageSet = company.getImage();
        // This stays empty when the Company has no ImageSet. Title and summary are set as given.
        String url = "";
        if(imageSet != null) {
            url = imageSet.getUrl();
        }

        String title = company.getTitle();
        String desc = company.getSummary();

        image.setImageURI(Uri.parse(url));
        titleText.setText(title);
        descText.setText(desc);
        List<Attachment> tags = company.getTags();
        // The row is cleared on every call, so rebinding never keeps tags from a previous Company.
        // Null or empty tags leave the row empty.
        tagContainer.removeAllViews();
        if(tags != null && tags.size() > 0) {
            for(Attachment item : tags) {
                TextView textView = new TextView(context);
                // Each tag becomes its own 12 sp blue label on the tag_text_back drawable, sized
                // to its name.
                textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                textView.setBackgroundResource(R.drawable.tag_text_back);
                textView.setTextSize(12);
                textView.setTextColor(getResources().getColor(R.color.vl_blue));
                textView.setText(item.getName());
                tagContainer.addView(textView);
            }
        }
    }
}
