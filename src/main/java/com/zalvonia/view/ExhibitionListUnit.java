/*
 * Fills one exhibition list row either from a Lesson via setContent or from a saved CollectInfo
 * via setCollectContent. Both paths take the same steps: pick a state badge from an integer flag,
 * set the title, join the begin and end dates with "~", show the hall or address, load one cover
 * image and show or hide a type label. onFinishInflate must run first, since it finds the views
 * and sets the cover's aspect ratio; both binders end by hiding the container layout.
 */
package com.zalvonia.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvonia.activity.R;
import com.zalvonia.model.CollectInfo;
import com.zalvonia.model.Lesson;
import com.zalvonia.util.StringUtils;

public class ExhibitionListUnit extends LinearLayout {
    private Context context;
    private ImageView stateImage;
    private TextView titleText;
    private TextView timeText;
    private TextView addressText;
    private SimpleDraweeView coverImage;
    private LinearLayout containerLayout;
    private TextView typeText;

    public ExhibitionListUnit(Context context) {
        super(context);
        this.context = context;
    }

    public ExhibitionListUnit(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        stateImage = (ImageView) this.findViewById(R.id.exhibition_list_unit_state_image);
        titleText = (TextView) this.findViewById(R.id.exhibition_list_unit_title_text);
        timeText = (TextView) this.findViewById(R.id.exhibition_list_unit_time_text);
        addressText = (TextView) this.findViewById(R.id.exhibition_list_unit_address_text);
        coverImage = (SimpleDraweeView) this.findViewById(R.id.exhibition_list_unit_image);
        containerLayout = (LinearLayout) this.findViewById(R.id.exhibition_list_unit_container_linear);
        typeText = (TextView) this.findViewById(R.id.exhibition_list_unit_type_text);
        // A width-to-height ratio of 1.33, so a 400-pixel-wide cover is drawn about 300 pixels
        // high.
        coverImage.setAspectRatio(1.33f);
    }

    public void setContent(Lesson lesson) {
        // Flags -1, 0 and 1 each show the state image with its own drawable and 5 hides it; any
        // other value leaves the image as the previous bind left it.
        switch (lesson.getDateFlag()){
            case -1:
                stateImage.setVisibility(VISIBLE);
                stateImage.setImageResource(R.drawable.ex_over);
                break;
            case 0:
                stateImage.setVisibility(VISIBLE);
                stateImage.setImageResource(R.drawable.ex_ing);
                break;
            case 1:
                stateImage.setVisibility(VISIBLE);
                stateImage.setImageResource(R.drawable.weikaishi_icon);
                break;
            case 5:
                stateImage.setVisibility(GONE);
                break;


        }
        titleText.setText(lesson.getTitle());
        // Read lessons get the grey title and unread ones the black title.
        setTitleTextColor(lesson.isRead());

        String endTime = lesson.getDateEnd();
        String beginTime = lesson.getDateBegin();
        // Begin and end are joined only when end is non-empty: begin A and end B give "A~B", a
        // missing begin with end B gives "~B", and begin A alone stays "A".
        if (beginTime == null || StringUtils.getInstance().isEmpty(beginTime)) {
            beginTime = "";
        }
        if (endTime != null && !StringUtils.getInstance().isEmpty(endTime)) {
            beginTime = beginTime + "~" + endTime;
        }
        timeText.setText(beginTime);

        addressText.setText(lesson.getHallName());

        // Only the first image's large path is used; a null or empty list parses an empty string
        // instead.
        String coverUrl = (lesson.getImages() != null && lesson.getImages().size() > 0) ? lesson.getImages().get(0).getLargePath() : "";
        coverImage.setImageURI(Uri.parse(coverUrl));

        // The lesson's tag fills the type label, which is hidden when the tag is null or empty.
        String remark = lesson.getTag();
        if (remark != null && !StringUtils.getInstance().isEmpty(remark)) {
            typeText.setVisibility(VISIBLE);
            typeText.setText(remark);
        } else {
            typeText.setVisibility(GONE);
        }

        // The container is hidden on every bind, whatever the lesson holds.
        containerLayout.setVisibility(GONE);

    }

    /**
     * true selects grey and false black; both colours are read from resources on each call.
     */
    public void setTitleTextColor(boolean isFinished) {
        int greyColor = getResources().getColor(R.color.vl_grey);
        int blackColor = getResources().getColor(R.color.vl_black);
        if (isFinished) {
            titleText.setTextColor(greyColor);
        } else {
            titleText.setTextColor(blackColor);
        }
    }

    /**
     * Uses CollectInfo's state, begin and end times, address, single image and type in the same
     * places as setContent, but leaves the title colour untouched.
     */
    public void setCollectContent(CollectInfo collectInfo) {
        switch (collectInfo.getState()){
            case -1:
                stateImage.setVisibility(VISIBLE);
                stateImage.setImageResource(R.drawable.ex_over);
                break;
            case 0:
                stateImage.setVisibility(VISIBLE);
                stateImage.setImageResource(R.drawable.ex_ing);
                break;
            case 1:
                stateImage.setVisibility(VISIBLE);
                stateImage.setImageResource(R.drawable.weikaishi_icon);
                break;
            case 5:
                stateImage.setVisibility(GONE);
                break;


        }
        titleText.setText(collectInfo.getTitle());


        String endTime = collectInfo.getEndTime();
        String beginTime = collectInfo.getBeginTime();
        if (beginTime == null || StringUtils.getInstance().isEmpty(beginTime)) {
            beginTime = "";
        }
        if (endTime != null && !StringUtils.getInstance().isEmpty(endTime)) {
            beginTime = beginTime + "~" + endTime;
        }
        timeText.setText(beginTime);

        addressText.setText(collectInfo.getAddress());

        // A null image gives an empty URI string; otherwise its large path is loaded.
        String coverUrl = (collectInfo.getImage() == null) ? "" : collectInfo.getImage().getLargePath();
        coverImage.setImageURI(Uri.parse(coverUrl));

        String remark = collectInfo.getType();
        if (remark != null && !StringUtils.getInstance().isEmpty(remark)) {
            typeText.setVisibility(VISIBLE);
            typeText.setText(remark);
        } else {
            typeText.setVisibility(GONE);
        }

        containerLayout.setVisibility(GONE);

    }


}
