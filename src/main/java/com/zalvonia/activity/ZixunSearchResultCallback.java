/*
 * Applies a page of news search results to ZixunSearchResultActivity after the base listener's own
 * handling. On success it clears the loading flag and clears old rows when pageIndex is 1; for a
 * non-empty page it advances pageIndex, appends the modules and keeps hasMore only if the page was
 * full. A failure ends paging.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.NewsSearchListListener;
import com.zalvonia.model.Module;

import java.util.List;

class ZixunSearchResultCallback extends NewsSearchListListener {

    final ZixunSearchResultActivity activity;

    ZixunSearchResultCallback(ZixunSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void deliverResults(boolean success, int errorCode, int totalCount, List<Module> hotModules) {
        super.deliverResults(success, errorCode, totalCount, hotModules);

        if (success) {
            activity.loading = false;
            if (activity.pageIndex == 1) {
                activity.adapter.removeAllItems();
            }

            if (hotModules != null && hotModules.size() > 0) {
                // pageIndex only advances on a non-empty page, so an empty reply leaves it
                // pointing at the same page.
                activity.pageIndex++;
                activity.items.addAll(hotModules);
                activity.listView.onFinishLoading(true, hotModules);

                if (hotModules.size() == activity.pageSize) {
                    activity.hasMore = true;
                }
                else {
                    activity.hasMore = false;
                    activity.listView.setHasMoreItems(false);
                }
            }
            else {
                // An empty page ends paging and closes the loading footer.
                activity.hasMore = false;
                activity.listView.onFinishLoading(false, null);
            }
        }
        else {
            activity.hasMore = false;
            activity.listView.setHasMoreItems(false);
        }
    }
}
