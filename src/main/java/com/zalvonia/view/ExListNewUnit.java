/*
 * Renders one Lesson as a list row: a cover image on a month-circle background, a month badge,
 * title, start date, duration, city, hall, discount, tag, honor and star rating. onFinishInflate
 * caches the child views and hides the stars, then setContent fills them on each bind, starting
 * with setMonthBadge; setTitleTextColor is applied separately by callers. Both month tables are
 * indexed by the lesson's week number minus one, and the stored Context is handed to StringUtils
 * to draw the stars.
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

public class ExListNewUnit extends LinearLayout {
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
    private FrameLayout monthLeftFrame;
    private FrameLayout monthMiddleFrame;
    private FrameLayout monthRightFrame;
    private ImageView monthImage;
    private TextView monthText;
    /**
     * Twelve badge drawables in order; setMonthBadge reads entry month - 1, so month 1 picks
     * month_01 and month 12 picks month_12.
     */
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
     * Cover background circles, indexed the same way as monthDrawables; both tables need twelve
     * entries in matching order, or the badge and circle show different months.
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


    public ExListNewUnit(Context context) {
        super(context);
        this.context = context;

    }

    public ExListNewUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Every field that setContent and setMonthBadge read is assigned here, so binding before
     * inflation finishes would dereference null views.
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
        // Forces a square cover, so its height follows its width.
        coverImage.setAspectRatio(1f);
        starLayout = ((LinearLayout) this.findViewById(R.id.ex_list_new_unit_star_linear));
        starLayout.setVisibility(View.GONE);

        monthLeftFrame = (FrameLayout) this.findViewById(R.id.ex_list_new_unit_month_left_frame);
        monthMiddleFrame = (FrameLayout) this.findViewById(R.id.ex_list_new_unit_month_middle_frame);
        monthRightFrame = (FrameLayout) this.findViewById(R.id.ex_list_new_unit_month_right_frame);
        monthImage = (ImageView) this.findViewById(R.id.ex_list_new_unit_month_image);
        monthText = (TextView) this.findViewById(R.id.ex_list_new_unit_month_text);


    }

    /**
     * setMonthBadge runs first and also sets the cover's background circle, which the cover image
     * is later loaded over.
     */
    public void setContent(Lesson lesson) {
        setMonthBadge(lesson.getYearMonth(), lesson.getWeekNumber());
        this.titleText.setText(lesson.getTitle());
        // A null start date becomes an empty string, so the previous row's date text is still
        // replaced.
        this.timeText.setText((lesson.getDateBegin() != null ? lesson.getDateBegin() : ""));

        // Only both times being zero counts as no duration; if just one is zero, daysBetween still
        // runs with that zero. The day count sits between the fixed prefix and suffix, so a span
        // of 3 shows the digit 3 between them.
        if (lesson.getStartTime() == 0 && lesson.getEndTime() == 0) {
            longText.setVisibility(GONE);

        } else {
            int days = DateUtil.daysBetween(lesson.getStartTime(), lesson.getEndTime());
            longText.setText("历时" + days + "天");
            longText.setVisibility(VISIBLE);
        }

        // An empty city is both cleared and hidden, while the discount, tag and honor blocks below
        // only change visibility when empty.
        if (!StringUtils.getInstance().isEmpty(lesson.getCityName())) {
            this.cityText.setText(lesson.getCityName());
            this.cityText.setVisibility(VISIBLE);
        } else {
            this.cityText.setText("");
            this.cityText.setVisibility(GONE);
        }

        // The hall name is written without an empty check, and its visibility is not changed here.
        hallText.setText(lesson.getHallName());

        if (!StringUtils.getInstance().isEmpty(lesson.getDiscountInfo())) {
            zheText.setText(lesson.getDiscountInfo());
            zheText.setVisibility(View.VISIBLE);
        } else {
            zheText.setVisibility(View.GONE);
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

        // Only the first image's large path is used; a null or empty image list yields an empty
        // string, which is still parsed and passed to the cover.
        String coverUrl = (lesson.getImages() != null && lesson.getImages().size() > 0) ? lesson.getImages().get(0).getLargePath() : "";
        coverImage.setImageURI(Uri.parse(coverUrl));
        // Prices below 1, including 0 and negatives, hide the stars. Otherwise showStarRating gets the
        // price as the star count value.
        if (lesson.getRating() < 1) {
            starLayout.setVisibility(GONE);
        } else {
            StringUtils.getInstance().showStarRating(context, starLayout, lesson.getRating());
        }
    }

    /**
     * true selects grey and false black; setContent does not call this, so callers set the title
     * colour after each bind.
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
     * month must lie in 1 to 12, since 0 or 13 throws ArrayIndexOutOfBoundsException on the first
     * line. The circle is set whatever stringMonth holds, while the three frames, badge image and
     * label appear only for a non-empty stringMonth; for example month 3 reads index 2 of both
     * tables.
     */
    private void setMonthBadge(String stringMonth, int month) {
        coverImage.setBackgroundResource(monthCircleDrawables[month - 1]);
        if (!StringUtils.getInstance().isEmpty(stringMonth)) {
            monthImage.setImageResource(monthDrawables[month - 1]);
            monthText.setText(stringMonth);
            monthLeftFrame.setVisibility(VISIBLE);
            monthMiddleFrame.setVisibility(VISIBLE);
            monthRightFrame.setVisibility(VISIBLE);
        } else {
            monthLeftFrame.setVisibility(GONE);
            monthMiddleFrame.setVisibility(GONE);
            monthRightFrame.setVisibility(GONE);
        }
    }

}
