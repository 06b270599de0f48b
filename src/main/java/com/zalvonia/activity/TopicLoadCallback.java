/*
 * Handles the topic header data. It resets the list and stops the refresh spinner. On success it
 * sets the title, share text and share image, adds any attachments to the topic items and builds
 * the header view. In every case it then loads a page from lastCursor.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.callback.TopBannerCallback;
import com.zalvonia.model.Gallery;
import com.zalvonia.view.TopicTopUnit;

class TopicLoadCallback extends TopBannerCallback {

    final TopicActivity activity;

    TopicLoadCallback(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void deliver(boolean success, int resultCode, Gallery data) {
        activity.resetList();
        activity.refreshView.setRefreshing(false);
        activity.refreshView.setLastLoadTime(System.currentTimeMillis());
        if (success) {
            activity.titleText.setText(data.getTitle());
            activity.topicTitle = data.getTitle();
            activity.topicSummary = data.getSummary();
            // The share image is the first image's large path, or empty when there are no images.
            activity.shareImageUrl = (data.getImages() != null && data.getImages().size() > 0) ? data.getImages().get(0).getLargePath() : "";

            if (data.getAttachments() != null && data.getAttachments().size() > 0) {
                activity.topicItems.addAll(data.getAttachments());
                // The cursor is the first attachment's id; without attachments, lastCursor keeps
                // its earlier value.
                activity.lastCursor = data.getAttachments().get(0).getId();
                activity.hasHeader = true;
            }
            if (data.getImages() != null && data.getImages().size() > 0) {
                // Images alone also turn the header on, even with no attachments.
                activity.hasHeader = true;
            }
            if (activity.hasHeader) {
                // The header view is inflated once and reused on later loads.
                if (activity.headerView == null)
                    activity.headerView = (TopicTopUnit) View.inflate(activity, R.layout.topic_top_unit, null);
                activity.headerView.setData(data, activity.topicListener);
                activity.listView.addHeaderView(activity.headerView);
            }
        } else {
            // On failure the header flag is cleared, so item clicks are not shifted by one.
            activity.hasHeader = false;
        }
        // Runs on failure too, so the item list still loads when the header request failed.
        activity.loadPage(activity.lastCursor);
    }


}
