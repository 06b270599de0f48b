/*
 * Handles each page of the user's comment list. It ends the refresh, records the load time,
 * appends the page and decides from its size whether more pages exist. It shows the empty message
 * when no comments are held.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.callback.CommentListParser;
import com.zalvonia.model.Post;

import java.util.List;

class MyCommentListCallback extends CommentListParser {

    final MyCommentActivity activity;

    MyCommentListCallback(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onLoaded(boolean success, int code, List<Post> data) {
        activity.pullToRefreshView.setRefreshing(false);
        // The load time is recorded on failure too, since it runs before the success check.
        activity.pullToRefreshView.setLastLoadTime(System.currentTimeMillis());
        if (success) {
            // adapter.removeAllItems() runs only before the first page; later pages append to comments.
            if (activity.page == 1) {
                activity.adapter.removeAllItems();
            }
            activity.page++;
            // With loading false, the paging listener may start the next request.
            activity.loading = false;
            activity.comments.addAll(data);
            activity.listView.onFinishLoading(true, data);
            // Only a full page keeps paging on. For example, with pageSize 20, a 20-item page sets
            // hasMore, while 7 items stop it.
            if (data.size() == activity.pageSize) {
                activity.hasMore = true;
            } else {
                activity.hasMore = false;
                activity.listView.setHasMoreItems(false);
            }
        } else {
            activity.hasMore = false;
            activity.listView.setHasMoreItems(false);
        }
        // This is checked after both outcomes; the empty text is shown and the list hidden, and
        // nothing here reverses that.
        if (activity.comments.size() == 0) {
            activity.emptyText.setVisibility(View.VISIBLE);
            activity.pullToRefreshView.setVisibility(View.GONE);
        }
    }
}
