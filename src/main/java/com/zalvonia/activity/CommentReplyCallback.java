/*
 * Handles a reply choice in CommentListActivity. The chosen string becomes activity.replyTarget,
 * and the keyboard opens on commentEdit so the reply can be typed at once.
 */
package com.zalvonia.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.zalvonia.callback.StringCallback;

class CommentReplyCallback implements StringCallback {

    final CommentListActivity activity;

    CommentReplyCallback(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStringResult(String content) {

        // Stores content as replyTarget, then focuses the edit box so showSoftInput has a focused
        // view to attach to.
        activity.replyTarget = content;

        activity.commentEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.commentEdit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without forcing it.
        imm.showSoftInput(activity.commentEdit, 0);

    }
}
