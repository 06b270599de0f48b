/*
 * Opens the tapped comment's link. position indexes activity.comments directly, which assumes each
 * list row maps one-to-one to a comment. A null third argument goes to openLink.
 */
package com.zalvonia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalvonia.model.Post;
import com.zalvonia.util.StringUtils;

class MyCommentItemClickListener implements AdapterView.OnItemClickListener {

    final MyCommentActivity activity;

    MyCommentItemClickListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Post post = activity.comments.get(position);
        StringUtils.getInstance().openLink(activity, post, null);
    }
}
