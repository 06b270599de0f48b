/*
 * Booth-list callback for ExDetailVerSecActivity: a successful, non-null reply replaces
 * activity.booths, and no view is redrawn here. A failed or null reply keeps the previous list.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.BoothListListener;
import com.zalvonia.model.BoothInfo;

import java.util.List;

/**
 * Keeps the exhibition's booth types for the order bar of ExDetailVerSecActivity.
 */
class ExDetailVerSecBoothCallback extends BoothListListener {

    final ExDetailVerSecActivity activity;

    ExDetailVerSecBoothCallback(ExDetailVerSecActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void deliverBooths(boolean success, int errorCode, int totalCount, List<BoothInfo> items) {
        // errorCode and totalCount are ignored, and an empty list still replaces the old one.
        if (success && items != null) {
            activity.booths = items;
        }
    }
}
