/*
 * Fills the review section of EXHibitionDetailActivity from a ContentLinkList reply. The base
 * handling runs first. A successful, non-empty list is then stored in activity.reviews, the review
 * container is shown, and bindReviews draws the entries.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.callback.ContentLinkList;
import com.zalvonia.model.ReviewInfo;

import java.util.List;

class ExhibitionReviewsCallback extends ContentLinkList {

    final EXHibitionDetailActivity activity;

    ExhibitionReviewsCallback(EXHibitionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResult(boolean success, int errorCode, int totalCount, List<ReviewInfo> items) {
        super.onResult(success, errorCode, totalCount, items);
        // The section stays hidden unless the call succeeds with at least one item. An empty reply
        // keeps the earlier reviews.
        if (success && items != null && items.size() > 0) {
            activity.reviews = items;
            // Nothing here sets the container back to hidden, so once shown it stays shown through
            // later empty replies.
            activity.reviewContainer.setVisibility(View.VISIBLE);
            activity.bindReviews(activity.reviews);
        }
    }
}
