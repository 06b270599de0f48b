/*
 * Hands the item list from a successful ExhibitionFileList load to
 * EXHibitionDetailSubActivity.showImages, after the superclass's own result handling.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.ExhibitionFileList;
import com.zalvonia.model.ExhibitionDetailItem;

import java.util.List;

class ExhibitionDetailListCallback extends ExhibitionFileList {

    final EXHibitionDetailSubActivity activity;

    ExhibitionDetailListCallback(EXHibitionDetailSubActivity acty) {
        activity = acty;
    }

    @Override
    protected void onResult(boolean isSuccess, int code, int totalCount,
                            List<ExhibitionDetailItem> result) {
        // super runs first; a failed load or a null list never reaches showImages.
        super.onResult(isSuccess, code, totalCount, result);
        if (isSuccess && result != null) {
            activity.showImages(result);
        }
    }

}
