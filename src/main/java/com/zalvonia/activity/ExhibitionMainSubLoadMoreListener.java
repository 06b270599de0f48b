/*
 * When the pinned-header list asks for more, ExhibitionMain_Activity loads the next page only if
 * the last page was full; otherwise it hides the loading footer.
 */
package com.zalvonia.activity;

import com.paging.listview.UpLoadPinnedHeaderListView;

class ExhibitionMainSubLoadMoreListener implements UpLoadPinnedHeaderListView.LoadingMoreListener {

    final ExhibitionMain_Activity activity;

    ExhibitionMainSubLoadMoreListener(ExhibitionMain_Activity acty) {
        activity = acty;
    }

    @Override
    public void onLoadingMore() {
        if (activity.fullPage) {
            activity.loadPage(activity.page);
        } else {
            activity.setFooterVisible(false);
        }
    }
}
