/*
 * Turns a cursor string from a topic query into a fresh paged load.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.StringCallback;

class TopicQueryListener implements StringCallback {

    final TopicActivity activity;

    TopicQueryListener(TopicActivity activity) {
        this.activity = activity;
    }

    /**
     * Restarts paging from page 1 at the cursor passed in.
     */
    @Override
    public void onStringResult(String cursor) {
        activity.lastCursor = cursor;
        activity.pageNum = 1;
        activity.fullPage = false;
        // loading is set before the request so the load-more listener skips while this load runs;
        // TopicItemsCallback clears it again.
        activity.loading = true;
        activity.listView.setHasMoreItems(true);
        activity.loadPage(activity.lastCursor);
    }

}
