/*
 * Receives a list of GroupItem entries through TimeSlotList. After the base handling, it passes
 * any non-null list to the sub-detail activity's showSchedule.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.TimeSlotList;
import com.zalvonia.model.GroupItem;

import java.util.List;

class DetailSubGroupCallback extends TimeSlotList {
    final EXHibitionDetailSubActivity activity;

    DetailSubGroupCallback(EXHibitionDetailSubActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResult(boolean success, int errorCode, int totalCount, List<GroupItem> items) {
        super.onResult(success, errorCode, totalCount, items);
        // A null list is skipped even when success is true, but an empty list is still passed on.
        if (items != null) {
            activity.showSchedule(items);
        }
    }
}
