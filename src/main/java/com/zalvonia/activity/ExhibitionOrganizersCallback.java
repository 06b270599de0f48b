/*
 * Passes the organizer introductions to EXHibitionDetailActivity once the base OrganizationList
 * handling has run. Any successful reply, empty or not, replaces activity.introduces and is drawn
 * with bindOrganizers; a failed one changes neither.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.OrganizationList;
import com.zalvonia.model.IntroduceItem;

import java.util.List;

class ExhibitionOrganizersCallback extends OrganizationList {

    final EXHibitionDetailActivity activity;

    ExhibitionOrganizersCallback(EXHibitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResult(boolean success, int errorCode, int totalCount, List<IntroduceItem> items) {
        super.onResult(success, errorCode, totalCount, items);
        // On success the items are bound even when null, so bindOrganizers must accept a null
        // list.
        if (success) {
            activity.introduces = items;
            activity.bindOrganizers(activity.introduces);
        }
    }
}
