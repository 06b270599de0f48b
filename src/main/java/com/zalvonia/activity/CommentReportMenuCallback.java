/*
 * Handles the report item of a comment's menu in CommentListActivity by recording the comment
 * string in reportTarget and then calling showReport.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.StringCallback;

class CommentReportMenuCallback implements StringCallback {

    final CommentListActivity activity;

    CommentReportMenuCallback(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStringResult(String content) {
        // The target is stored first so it is in place when showReport runs.
        activity.reportTarget = content;
        activity.showReport();
    }

}
