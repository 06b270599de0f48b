/*
 * Renders a loaded comment list into the news detail screen and shows the list and its heading. A
 * failed load or an empty list changes nothing, so earlier comments stay shown.
 */
package com.zalvonia.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.zalvonia.callback.CommentListParser;
import com.zalvonia.model.Post;
import com.zalvonia.view.CommentListUnit;

import java.util.List;

/**
 * 评论
 */
class NewsCommentListCallback extends CommentListParser {

	final NewsDetailActivity activity;
	
	NewsCommentListCallback(NewsDetailActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	protected void onLoaded(boolean success, int errorCode, List<Post> comments) {
		if(success && comments != null && comments.size() > 0)	{
			// Clearing first means a reload replaces the list rather than appending a second copy
			// of it.
			if(activity.commentsContainer.getChildCount() > 0)	{
				activity.commentsContainer.removeAllViews();
			}
			for(Post c:comments)	{
				CommentListUnit unit = (CommentListUnit) View.inflate(activity, R.layout.comment_list_unit, null);
				unit.bindComment(c, null, null);
				// A one-pixel, full-width view in the background colour follows each comment as a
				// divider, so 5 comments add 10 children.
				View blankView = new View(activity);
				blankView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
				blankView.setBackgroundColor(activity.getResources().getColor(R.color.main_back_colotr));
				activity.commentsContainer.addView(unit);
				activity.commentsContainer.addView(blankView);
			}
			activity.commentsContainer.setVisibility(View.VISIBLE);
			activity.commentsText.setVisibility(View.VISIBLE);
		}
	}

}
