/*
 * Renders one comment in an inflated layout: avatar, display name, text, relative time, optional
 * reply and report actions, and a list of replies. bindComment fills every part from a Post on
 * each call, so a unit can be rebound to another comment. The reply rows are built in code, one
 * horizontal row per reply, from createNameView and createContentView.
 */
package com.zalvonia.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvonia.activity.R;
import com.zalvonia.callback.StringCallback;
import com.zalvonia.model.ImageSet;
import com.zalvonia.model.Post;
import com.zalvonia.util.StringUtils;

import java.util.List;

public class CommentListUnit extends LinearLayout {

    private Context context;

    private SimpleDraweeView avatar;
    private TextView nameText;
    private TextView commentText;
    private TextView timeText;
    private LinearLayout replyLayout;
    private LinearLayout reportLayout;
    private LinearLayout replyListContainer;


    public CommentListUnit(Context context) {
        super(context);
        this.context = context;
    }

    public CommentListUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatar = (SimpleDraweeView) findViewById(R.id.comment_list_unit_avatar);
        nameText = (TextView) findViewById(R.id.comment_list_unit_name_text);
        timeText = (TextView) findViewById(R.id.comment_list_unit_time_add);
        commentText = (TextView) findViewById(R.id.comment_list_unit_comment_text);
        replyLayout = (LinearLayout) findViewById(R.id.comment_list_unit_reply_linear);
        reportLayout = (LinearLayout) findViewById(R.id.comment_list_unit_report_linear);
        replyListContainer = (LinearLayout) findViewById(R.id.comment_list_unit_replylist_container);
    }

    public void bindComment(Post comment, StringCallback onReplyCallback, StringCallback onReportCallback) {
        ImageSet image = comment.getImage();
        String commentId = comment.getId();
        // This stays an empty string when the Post has no ImageSet, and it is parsed as the avatar
        // URI either way.
        String avatarUrl = "";
        if(image != null) {
            avatarUrl = image.getUrl();
        }
        avatar.setImageURI(Uri.parse(avatarUrl));

        String userName = comment.getUserName();
        // Anonymous posts always show the vl_net_friend string, and so do non-anonymous posts
        // whose user name is blank. createNameView applies the same rule to replies.
        if(comment.isAnonymous()) {
            userName = getResources().getString(R.string.vl_net_friend);
        } else {
            if(StringUtils.getInstance().isBlank(userName)) {
                userName = getResources().getString(R.string.vl_net_friend);
            }
        }
        nameText.setText(userName);

        commentText.setText(comment.getComment());

        long time = comment.getTime();
        // The Post time goes to StringUtils to be worded relative to now rather than as an
        // absolute date.
        String timeMessage = StringUtils.getInstance().formatRelativeTime(time);
        timeText.setText(timeMessage);

        // A null callback hides its action entirely with GONE. Otherwise the click listener
        // carries the callback and this comment's id.
        if(onReplyCallback == null) {
            replyLayout.setVisibility(GONE);
        } else {
            replyLayout.setOnClickListener(new CommentClickListener(this, onReplyCallback, commentId));
            replyLayout.setVisibility(VISIBLE);
        }

        if(onReportCallback == null) {
            reportLayout.setVisibility(GONE);
        } else {
            reportLayout.setOnClickListener(new CommentReportClickListener(this, onReportCallback, commentId));
            reportLayout.setVisibility(VISIBLE);
        }

        List<Post> list = comment.getReplies();

        // With no replies the container is only hidden, not emptied, so rows from an earlier bind
        // stay but are not shown. The next non-empty bind clears them before adding new rows.
        if(list == null || list.size() == 0) {
            replyListContainer.setVisibility(GONE);
        } else {
            replyListContainer.removeAllViews();
            replyListContainer.setVisibility(VISIBLE);
            for(Post replyPost : list) {
                LinearLayout linearLayout = new LinearLayout(context);
                LayoutParams lParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(lParam);
                linearLayout.setOrientation(HORIZONTAL);

                linearLayout.addView(createNameView(replyPost));
                linearLayout.addView(createContentView(replyPost));
                replyListContainer.addView(linearLayout);
            }
        }
    }

    /**
     * Builds the reply author label: blue, 13 sp, with a trailing colon. Its 4 px right margin
     * plus the content's 4 px left margin leave 8 px between name and text.
     */
    private TextView createNameView(Post post) {
        TextView authorName = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(8, 8, 4, 8);
        authorName.setLayoutParams(layoutParams);
        authorName.setTextColor(getResources().getColor(R.color.vl_blue));
        authorName.setTextSize(13);

        String userName = post.getUserName();
        if(post.isAnonymous()) {
            userName = getResources().getString(R.string.vl_net_friend);
        } else {
            if(StringUtils.getInstance().isBlank(userName)) {
                userName = getResources().getString(R.string.vl_net_friend);
            }
        }
        authorName.setText(userName + ":");
        return authorName;
    }

    /**
     * Builds the reply body: grey, 13 sp, sized to its text, and placed right after the name in
     * the same horizontal row.
     */
    private TextView createContentView(Post post) {
        TextView content = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(4, 8, 8, 8);
        content.setLayoutParams(layoutParams);
        content.setTextColor(getResources().getColor(R.color.vl_grey));
        content.setTextSize(13);
        content.setText(post.getComment());
        return content;
    }
}
