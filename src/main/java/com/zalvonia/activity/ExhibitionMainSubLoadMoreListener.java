package com.zalvonia.activity;

import com.paging.listview.UpLoadPinnedHeaderListView;

class ExhibitionMainSubLoadMoreListener implements UpLoadPinnedHeaderListView.b_2 {

    final ExhibitionMain_Activity activity;

    ExhibitionMainSubLoadMoreListener(ExhibitionMain_Activity acty) {
        activity = acty;
    }

    @Override
    public void a() {
        // The next page loads only after a full page; otherwise the loading footer is hidden.
        if (activity.fullPage) {
            activity.loadPage(activity.page);
        } else {
            activity.setFooterVisible(false);
        }
    }
}
