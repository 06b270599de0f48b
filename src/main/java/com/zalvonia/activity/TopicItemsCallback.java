/*
 * Merges one page of topic events into the topic screen's list and updates its paging state. Page
 * 1 replaces the old items, and any other page appends. A full page, exactly pageSize long, lets
 * the load-more listener ask for the next one, while a short, empty or failed page marks the list
 * as having no more items.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.ContentListCallback;
import com.zalvonia.model.Event;

import java.util.List;

class TopicItemsCallback extends ContentListCallback {

    final TopicActivity activity;

    TopicItemsCallback(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void deliver(boolean success, int resultCode, List<Event> data) {
        // loading is cleared first, on every outcome, so the load-more listener can request again.
        activity.loading = false;
        if (success) {
            // pagingBlocked is cleared on every success and set nowhere. TopicLoadMoreListener
            // loads only while it is false.
            activity.pagingBlocked = false;
            if (activity.pageNum == 1) {
                activity.newsItems.clear();
                activity.topicAdapter.reset();
            }
            if (data != null && data.size() > 0) {
                activity.newsItems.addAll(data);
                activity.listView.onFinishLoading(true, data);
                // pageNum rises only when items arrived. If pageSize were 20, a page of 20 would
                // keep paging on and a page of 7 would end it.
                activity.pageNum++;
                if (data.size() == activity.pageSize) {
                    activity.fullPage = true;
                } else {
                    activity.fullPage = false;
                    activity.listView.setHasMoreItems(false);
                }
            } else {
                activity.fullPage = false;
                activity.listView.setHasMoreItems(false);
            }
        } else {
            activity.fullPage = false;
            activity.listView.setHasMoreItems(false);
        }
    }

}
