/*
 * Shows one forum's name and the month-day and hour-minute of its start in a row inflated from
 * XML. onFinishInflate finds the three TextViews, and setContent formats the start timestamp once,
 * then slices the result into the date and time texts.
 */
package com.zalvonia.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvonia.activity.R;
import com.zalvonia.model.ForumInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExhFroumUnitView extends LinearLayout {

    private TextView nameText;
    private TextView beginDateText;
    private TextView beginTimeText;

    Context context;

    public ExhFroumUnitView(Context context) {
        super(context);
        this.context = context;
    }

    public ExhFroumUnitView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        nameText = (TextView) this.findViewById(R.id.froum_name);
        beginDateText = (TextView) this.findViewById(R.id.froum_begin_date);
        beginTimeText = (TextView) this.findViewById(R.id.froum_begin_time);
    }

    public void setContent(ForumInfo info) {
        nameText.setText(info.getName());
        // The begin-date string is only tested for null or empty; the shown values come from
        // getBeginTime as epoch milliseconds, formatted in the device's default time zone. When
        // the begin date is empty, both date and time texts are left unchanged.
        if (!TextUtils.isEmpty(info.getBeginDate())) {
            Date sDate = new Date(info.getBeginTime());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String dateString = simpleDateFormat.format(sDate);
            // "MM-dd" and "HH:mm" parts of the formatted date
            beginDateText.setText(dateString.substring(5, 10));
            beginTimeText.setText(dateString.substring(11, 16));
        }


    }


}
