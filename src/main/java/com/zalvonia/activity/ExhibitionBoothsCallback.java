/*
 * Receives the booth list for EXHibitionDetailActivity. The base listener runs first, and the
 * reported total is then always copied. On a successful, non-null reply the list also replaces
 * activity.booths and is drawn with bindBooths.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.BoothListListener;
import com.zalvonia.model.BoothInfo;

import java.util.List;

class ExhibitionBoothsCallback extends BoothListListener {

    final EXHibitionDetailActivity activity;

    ExhibitionBoothsCallback(EXHibitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void deliverBooths(boolean success, int errorCode, int totalCount, List<BoothInfo> items) {
        // The base handling runs before any activity field changes.
        super.deliverBooths(success, errorCode, totalCount, items);
        // totalCount is stored before the success check, so it is updated even when the call
        // fails.
        activity.boothTotalCount = totalCount;
        // Unlike the news and review sections, an empty list is still bound here.
        if (success && items != null) {
            activity.booths = items;
            // bindBooths is passed the field just assigned, so the views and activity.booths hold
            // the same list.
            activity.bindBooths(activity.booths);
        }
    }
}
