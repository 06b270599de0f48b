/*
 * Shows or hides the ex_month_head_line divider inside the pinned header of
 * ExhibitionMain_Activity's list during scrolling. The choice depends on whether the row just
 * above the first visible one is a group header.
 */
package com.zalvonia.activity;

import android.view.View;
import android.widget.AbsListView;

class ExhibitionMainScrollListener implements AbsListView.OnScrollListener {

    final ExhibitionMain_Activity activity;

    ExhibitionMainScrollListener(ExhibitionMain_Activity acty) {
        activity = acty;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // At the top of the list nothing changes, which also keeps firstVisibleItem - 1 from going
        // negative.
        if (firstVisibleItem != 0) {
            View pinHeader = activity.listView.getCurrentPinHeaderView();
            if (pinHeader != null) {
                View v = pinHeader.findViewById(R.id.ex_month_head_line);
                // A non-header row above the first visible row hides the line, and a group header
                // shows it.
                if (!activity.adapter.isGroupHeader(firstVisibleItem - 1)) {
                    // Visibility is changed only when it differs, so repeated scroll events don't
                    // reset the view.
                    if (v.getVisibility() == View.VISIBLE) {
                        v.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (v.getVisibility() == View.INVISIBLE) {
                        v.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
