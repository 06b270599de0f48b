/*
 * Receives a BoothImage list for EXHibitionDetailSubActivity through BoothImageList. Its onResult
 * hands every argument straight to the base class and adds no handling of its own.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.BoothImageList;
import com.zalvonia.model.BoothImage;

import java.util.List;

class DetailSubListCallback extends BoothImageList {

    final EXHibitionDetailSubActivity activity;

    DetailSubListCallback(EXHibitionDetailSubActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResult(boolean success, int errorCode, int totalCount, List<BoothImage> items) {
        super.onResult(success, errorCode, totalCount, items);
    }
}
