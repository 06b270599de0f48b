/*
 * Displays one meeting's subject, time range, description and address, plus a date column that can
 * be hidden. onFinishInflate caches the views; bindMeeting then formats both timestamps with one
 * pattern and cuts fixed positions out of the formatted strings. The caller decides for each row
 * whether the date column shows, through bindMeeting's flag or hideDateContainer.
 */
package com.zalvonia.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvonia.activity.R;
import com.zalvonia.model.MeetingSchedule;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Row view for one MeetingSchedule entry, showing a date column, a time range, a name, a label and a
 * status.
 */
public class ExhMeetingUnitView extends LinearLayout {

    Context context;
    private LinearLayout dateContainer;
    private TextView dateText;
    private TextView timeText;
    private TextView nameText;
    private TextView introText;
    private TextView addrText;

    public ExhMeetingUnitView(Context context) {
        super(context);
        this.context = context;

    }

    public ExhMeetingUnitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        dateContainer = (LinearLayout) this.findViewById(R.id.exh_meeting_date_container);
        dateText = (TextView) this.findViewById(R.id.exh_meeting_date);
        timeText = (TextView) this.findViewById(R.id.meeting_time);
        nameText = (TextView) this.findViewById(R.id.exh_meeting_name);
        introText = (TextView) this.findViewById(R.id.exh_meeting_simple_intro);
        addrText = (TextView) this.findViewById(R.id.exh_meeting_addr);

    }

    public void bindMeeting(MeetingSchedule progress, boolean hideContainer) {
        // Both epoch-millisecond timestamps use the pattern "yyyy-MM-dd HH:mm" in the default
        // locale and time zone, which puts MM-dd at characters 5 to 9 and HH:mm at 11 to 15; the
        // substring offsets below depend on that pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date beginDate = new Date(progress.getDatetimeBegin());
        Date endDate = new Date(progress.getDatetimeEnd());
        // beginDateString comes from getDatetimeBegin and endDateString from getDatetimeEnd. The date
        // column and the first time both follow the begin time.
        String beginDateString = simpleDateFormat.format(beginDate);
        String endDateString = simpleDateFormat.format(endDate);
        // true hides the date column; false writes the begin date's month-day and makes the column
        // visible again, which a reused row needs after an earlier hide.
        if (hideContainer){
            hideDateContainer();
        }else{
            dateText.setText(beginDateString.substring(5, 10));
            dateContainer.setVisibility(VISIBLE);
        }

        // The result looks like "09:00 - 10:30": begin time first, then end time.
        timeText.setText(beginDateString.substring(11, 16) + " - " + endDateString.substring(11, 16));
        // Description and address each hide when null or empty and reappear when present, so a
        // reused row's visibility follows the current meeting.
        if (TextUtils.isEmpty(progress.getDescription())) {
            introText.setVisibility(GONE);
        } else {
            introText.setText(progress.getDescription());
            introText.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(progress.getAddress())) {
            addrText.setVisibility(GONE);
        } else {
            addrText.setText(progress.getAddress());
            addrText.setVisibility(VISIBLE);
        }
        nameText.setText(progress.getSubject());
    }

    /**
     * Callers can also call this on its own to hide the date column without rebinding; bindMeeting
     * uses it when hideContainer is true.
     */
    public void hideDateContainer() {
        dateContainer.setVisibility(GONE);

    }

}
