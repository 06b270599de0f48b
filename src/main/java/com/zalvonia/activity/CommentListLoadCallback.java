/*
 * Applies one page of parsed comments to the comment list activity, updating the paging state
 * (page, loading, hasMore, comments) that the refresh and load-more listeners read. The refresh
 * spinner is stopped whatever the outcome, then the page is appended or paging ends, and finally
 * the empty layout or the list is shown by how many comments are held.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.callback.CommentListParser;
import com.zalvonia.model.Post;

import java.util.List;

class CommentListLoadCallback extends CommentListParser {

    final CommentListActivity activity;

    CommentListLoadCallback(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onLoaded(boolean result, int errorCode, List<Post> data) {
        activity.refreshView.setRefreshing(false);
        activity.refreshView.setLastLoadTime(System.currentTimeMillis());

        if (result) {
            // Page 1 means a fresh load or refresh, so old rows are cleared before the first page
            // is appended.
            if (activity.page == 1) {
                activity.adapter.removeAllItems();
            }
            activity.page++;
            activity.loading = false;

            activity.comments.addAll(data);
            activity.listView.onFinishLoading(true, data);

            // hasMore true here means a full page arrived, e.g. 10 of pageSize 10, so another page
            // may be requested.
            if (data.size() == activity.pageSize) {
                activity.hasMore = true;
            }
            else {
                activity.hasMore = false;
                activity.listView.setHasMoreItems(false);
            }
        }
        else {
            // A failed load ends paging, so the footer stops asking for more.
            activity.hasMore = false;
            activity.listView.setHasMoreItems(false);
        }

        if (activity.comments.size() == 0) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.refreshView.setVisibility(View.GONE);
        }
        else {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.refreshView.setVisibility(View.VISIBLE);
        }
    }

}
