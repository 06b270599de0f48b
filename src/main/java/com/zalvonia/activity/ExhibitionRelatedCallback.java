/*
 * Shows exhibitions related to EXHibitionDetailActivity's current one. After the base handling, a
 * successful non-empty list replaces the activity's relatedList, makes the related container
 * visible and binds the list.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.callback.BoothListCallback;
import com.zalvonia.model.ExhibitionInfo;

import java.util.List;

class ExhibitionRelatedCallback extends BoothListCallback {

    final EXHibitionDetailActivity activity;

    ExhibitionRelatedCallback(EXHibitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void deliver(boolean success, int errorCode, int totalCount, List<ExhibitionInfo> items) {
        super.deliver(success, errorCode, totalCount, items);
        // A failed load leaves the container in whatever visibility it already had.
        if (success) {
            // A null or empty result changes nothing.
            if (items != null && items.size() > 0) {
                activity.relatedList = items;
                activity.relatedContainer.setVisibility(View.VISIBLE);
                activity.bindRelated(activity.relatedList);
            }
        }
    }
}
