/*
 * Applies one page of lessons to ExhibitionMainActivity. It stops the refresh spinner, and on page
 * 1 clears the adapter and the stored exhibitions. It then saves and appends the new lessons,
 * advances page, and sets fullPage, which ExhibitionMainLoadMoreListener reads to decide whether
 * to request more.
 */
package com.zalvonia.activity;

import java.util.Date;
import java.util.List;

import com.zalvonia.callback.ExhibitionItemList;
import com.zalvonia.database.DataRepository;
import com.zalvonia.model.Lesson;

class ExhibitionMainListCallback extends ExhibitionItemList {

    final ExhibitionMainActivity activity;

    ExhibitionMainListCallback(ExhibitionMainActivity acty) {
        activity = acty;
    }

    @Override
    protected void onResult(boolean success, int code, int totalCount, List<Lesson> lessons) {
        activity.refreshView.setRefreshing(false);
        activity.refreshView.setLastLoadTime(new Date().getTime());
        if (success) {
            // firstLoad is cleared on any success, even an empty one, and that lets load-more
            // requests run.
            activity.firstLoad = false;
            if (activity.page == 1) {
                activity.adapter.removeAllItems();
                DataRepository.getInstance().deleteExhibitions();
                DataRepository.getInstance().saveUpdateTime("0", new Date().getTime());
            }
            // A null or empty page changes neither page nor fullPage.
            if (lessons != null && lessons.size() > 0) {
                DataRepository.getInstance().saveExhibitions(lessons);
                activity.exhibitions.addAll(lessons);
                activity.listView.onFinishLoading(true, lessons);
                activity.page++;
                // A page of exactly pageSize items means more may follow. With pageSize 20, a page
                // of 20 keeps paging on, and a page of 12 ends it.
                if (lessons.size() == activity.pageSize) {
                    activity.fullPage = true;
                } else {
                    activity.fullPage = false;
                    activity.listView.setHasMoreItems(false);
                }
            }
        } else {
            // After a failure, the next full page must set fullPage again before load-more
            // requests resume.
            activity.fullPage = false;
            activity.listView.setHasMoreItems(false);
        }
    }
}
