/*
 * Fills the news section of EXHibitionDetailActivity from a search reply. After the base
 * NewsSearchListListener handling, a non-empty successful list is stored, its container is shown
 * and bindNews draws it. errorCode and totalCount are not used here.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.callback.NewsSearchListListener;
import com.zalvonia.model.Module;

import java.util.List;

class ExhibitionNewsCallback extends NewsSearchListListener {

    final EXHibitionDetailActivity activity;

    ExhibitionNewsCallback(EXHibitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void deliverResults(boolean success, int errorCode, int totalCount, List<Module> items) {
        super.deliverResults(success, errorCode, totalCount, items);
        // The section stays hidden unless the call succeeds with at least one item. An empty reply
        // keeps the earlier newsList.
        if (success && items != null && items.size() > 0) {
            activity.newsList = items;
            // Visibility only ever goes to VISIBLE here, so a later empty reply does not hide a
            // section that is already shown.
            activity.newsContainer.setVisibility(View.VISIBLE);
            activity.bindNews(activity.newsList);
        }
    }
}
