/*
 * Delivers the forum list to EXHibitionDetailActivity after the base EventList handling. A
 * successful reply is stored in activity.forums and drawn with bindForums, while a failure leaves
 * both the field and the views untouched.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.EventList;
import com.zalvonia.model.ForumInfo;

import java.util.List;

class ExhibitionForumsCallback extends EventList {

    final EXHibitionDetailActivity activity;

    ExhibitionForumsCallback(EXHibitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResult(boolean success, int errorCode, int totalCount, List<ForumInfo> items) {
        super.onResult(success, errorCode, totalCount, items);
        // Any non-null list is bound, including an empty one. A null list leaves forums unchanged.
        if (success && items != null) {
            activity.forums = items;
            activity.bindForums(activity.forums);
        }
    }
}
