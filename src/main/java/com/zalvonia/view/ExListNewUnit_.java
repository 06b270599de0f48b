/*
 * Binds one Lesson into a list row with a cover image on a month-circle background, title, short
 * start date, duration, city, hall, discount, recommend marker, tag, honor and star rating.
 * onFinishInflate caches the child views and hides the stars; setContent then fills them on every
 * bind, beginning with setMonthBadge, and setTitleTextColor is applied separately by callers. The
 * circle table is indexed by the lesson's week number minus one, and the stored Context is passed
 * to StringUtils when stars are drawn.
 */
package com.zalvonia.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvonia.activity.R;
import com.zalvonia.model.Lesson;
import com.zalvonia.util.DateUtil;
import com.zalvonia.util.StringUtils;

public class ExListNewUnit_ extends LinearLayout {
    private Context context;
    private TextView titleText;
    private TextView timeText;
    private TextView longText;
    private TextView cityText;
    private TextView hallText;
    private TextView zheText;
    private TextView tagText;
    private TextView honorText;
    private SimpleDraweeView coverImage;
    private LinearLayout starLayout;
    private TextView recommendText;
    private FrameLayout monthMiddleFrame;
    private FrameLayout monthRightFrame;
    private ImageView monthImage;
    private TextView monthText;
    private int[] monthDrawables = new int[]{
            R.drawable.month_01,
            R.drawable.month_02,
            R.drawable.month_03,
            R.drawable.month_04,
            R.drawable.month_05,
            R.drawable.month_06,
            R.drawable.month_07,
            R.drawable.month_08,
            R.drawable.month_09,
            R.drawable.month_10,
            R.drawable.month_11,
            R.drawable.month_12
    };
    /**
     * Cover background circles read at index month - 1, so month 1 maps to month_one_circle and
     * month 12 to month_twelve_circle; the table must keep twelve entries in order.
     */
    private int[] monthCircleDrawables = new int[]{
            R.drawable.month_one_circle,
            R.drawable.month_two_circle,
            R.drawable.month_three_circle,
            R.drawable.month_four_circle,
            R.drawable.month_five_circle,
            R.drawable.month_six_circle,
            R.drawable.month_seven_circle,
            R.drawable.month_eight_circle,
            R.drawable.month_nine_circle,
            R.drawable.month_ten_circle,
            R.drawable.month_eleven_circle,
            R.drawable.month_twelve_circle
    };


    public ExListNewUnit_(Context context) {
        super(context);
        this.context = context;

    }

    public ExListNewUnit_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Assigns each view that setContent touches; calling setContent before this runs would
     * dereference null fields.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.titleText = ((TextView) this.findViewById(R.id.ex_list_new_unit_title));
        timeText = ((TextView) this.findViewById(R.id.ex_list_new_unit_time_text));
        longText = ((TextView) this.findViewById(R.id.ex_list_new_unit_long_text));
        cityText = ((TextView) this.findViewById(R.id.ex_list_new_unit_city_text));
        hallText = ((TextView) this.findViewById(R.id.ex_list_new_unit_hall_text));
        zheText = ((TextView) this.findViewById(R.id.ex_list_new_unit_zhe_text));
        tagText = ((TextView) this.findViewById(R.id.ex_list_new_unit_tag_text));
        honorText = ((TextView) this.findViewById(R.id.ex_list_new_unit_honor_text));
        coverImage = ((SimpleDraweeView) this.findViewById(R.id.ex_list_new_unit_image));
        // Keeps the cover square, an aspect ratio of 1.
        coverImage.setAspectRatio(1f);
        starLayout = ((LinearLayout) this.findViewById(R.id.ex_list_new_unit_star_linear));
        starLayout.setVisibility(View.GONE);

        monthMiddleFrame = (FrameLayout) this.findViewById(R.id.ex_list_new_unit_month_middle_frame);
        monthRightFrame = (FrameLayout) this.findViewById(R.id.ex_list_new_unit_month_right_frame);
        monthImage = (ImageView) this.findViewById(R.id.ex_list_new_unit_month_image);
        monthText = (TextView) this.findViewById(R.id.ex_list_new_unit_month_text);

        recommendText = (TextView) this.findViewById(R.id.ex_list_new_unit_recomment);

    }

    /**
     * setMonthBadge runs first, using getWeekNumber as a 1-based month index. A non-null
     * getDateBegin must have at least 10 characters, because characters 5 to 9 are cut out below;
     * a shorter string throws StringIndexOutOfBoundsException.
     */
    public void setContent(Lesson lesson) {
        setMonthBadge(lesson.getYearMonth(), lesson.getWeekNumber());
        this.titleText.setText(lesson.getTitle());
        // shows only the "MM-dd" part of the date
        this.timeText.setText((lesson.getDateBegin() != null ? lesson.getDateBegin().substring(5,10) : ""));

        // Both times zero means no span and hides the duration; otherwise DateUtil.daysBetween
        // gives the day count placed between the fixed prefix and suffix, so 3 days shows the
        // digit 3 in the middle.
        if (lesson.getStartTime() == 0 && lesson.getEndTime() == 0) {
            longText.setVisibility(GONE);

        } else {
            int days = DateUtil.daysBetween(lesson.getStartTime(), lesson.getEndTime());
            longText.setText("历时" + days + "天");
            longText.setVisibility(VISIBLE);
        }

        // An empty city is cleared and hidden; the discount, tag and honor blocks below only
        // change visibility when empty.
        if (!StringUtils.getInstance().isEmpty(lesson.getCityName())) {
            this.cityText.setText(lesson.getCityName());
            this.cityText.setVisibility(VISIBLE);
        } else {
            this.cityText.setText("");
            this.cityText.setVisibility(GONE);
        }

        hallText.setText(lesson.getHallName());

        if (!StringUtils.getInstance().isEmpty(lesson.getDiscountInfo())) {
            zheText.setText(lesson.getDiscountInfo());
            zheText.setVisibility(View.VISIBLE);
        } else {
            zheText.setVisibility(View.GONE);
        }
        // Only the recommend marker's visibility is set here, following isRecommend, so a reused
        // row drops the marker for a lesson that is not recommended.
        if(lesson.isRecommend()){
            recommendText.setVisibility(VISIBLE);
        }else{
            recommendText.setVisibility(GONE);
        }
        if (!StringUtils.getInstance().isEmpty(lesson.getTag())) {
            tagText.setText(lesson.getTag());
            tagText.setVisibility(View.VISIBLE);
        } else {
            tagText.setVisibility(View.GONE);
        }

        if (!StringUtils.getInstance().isEmpty(lesson.getHonor())) {
            honorText.setText(lesson.getHonor());
            honorText.setVisibility(View.VISIBLE);
        } else {
            honorText.setVisibility(View.GONE);
        }

        // Uses the first image's large path, or an empty string when the image list is null or
        // empty.
        String coverUrl = (lesson.getImages() != null && lesson.getImages().size() > 0) ? lesson.getImages().get(0).getLargePath() : "";
        coverImage.setImageURI(Uri.parse(coverUrl));
        // A rating below 1 hides the stars; for example 0 hides them, while 4 goes to
        // showStarRating along with the stored Context and the star layout.
        if (lesson.getRating() < 1) {
            starLayout.setVisibility(GONE);
        } else {
            StringUtils.getInstance().showStarRating(context, starLayout, lesson.getRating());
        }
    }

    /**
     * true selects grey and false black; setContent does not call this, so callers set the colour
     * after each bind.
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
     * month must lie in 1 to 12, since 0 or 13 indexes outside the twelve-entry table and throws
     * ArrayIndexOutOfBoundsException.
     */
    private void setMonthBadge(String stringMonth, int month) {
        coverImage.setBackgroundResource(monthCircleDrawables[month - 1]);
    }

}
