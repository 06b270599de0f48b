/*
 * Applies a page of lessons to ExhibitionMain_Activity's month-grouped list. On page 1 it clears
 * the adapter's groups and replaces the stored exhibitions with this page. It then merges the new
 * lessons into exhibitions without repeating a contentId already present, and rebuilds the month
 * groups from the whole list. Finally it advances page and sets fullPage, which
 * ExhibitionMainSubLoadMoreListener checks before loading more.
 */
package com.zalvonia.activity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.zalvonia.callback.ExhibitionItemList;
import com.zalvonia.database.DataRepository;
import com.zalvonia.model.Lesson;

class ExhibitionMainSubListCallback extends ExhibitionItemList {

    final ExhibitionMain_Activity activity;

    ExhibitionMainSubListCallback(ExhibitionMain_Activity acty) {
        activity = acty;
    }

    @Override
    protected void onResult(boolean success, int code, int totalCount, List<Lesson> lessons) {
        activity.refreshView.setRefreshing(false);
        activity.refreshView.setLastLoadTime(new Date().getTime());
        if (success) {
            // firstLoad is cleared on any success, including an empty page.
            activity.firstLoad = false;
            if (activity.page == 1) {
                activity.adapter.clearGroups();
                DataRepository.getInstance().deleteExhibitions();
                DataRepository.getInstance().saveUpdateTime("0", new Date().getTime());
                // The store is written only for page 1, and here before the null and empty check;
                // later pages are kept in memory only.
                DataRepository.getInstance().saveExhibitions(lessons);
            }
            if (lessons != null && lessons.size() > 0) {
                // When exhibitions is empty the page is taken as it is, with no contentId check.
                if (activity.exhibitions.size() == 0) {
                    activity.exhibitions.addAll(lessons);
                } else {
                    // Only add items that are not already in the list
                    List<Lesson> newLessons = new ArrayList<>();
                    boolean hasLesson = false;
                    // An incoming lesson is dropped if any existing lesson has the same code
                    // (contentId). For example, existing codes {A,B} and incoming {B,C} add only C.
                    // Duplicates within one incoming page are all kept.
                    for (Lesson incoming : lessons) {
                        for (Lesson lesson : activity.exhibitions) {
                            if (incoming.getContentId().equals(lesson.getContentId())) {
                                hasLesson = true;
                                break;
                            }
                        }
                        if (!hasLesson) {
                            newLessons.add(incoming);
                        }
                        // hasLesson is reset after each incoming lesson, so one match doesn't drop
                        // the lessons after it.
                        hasLesson = false;
                    }
                    activity.exhibitions.addAll(newLessons);
                }
                // Groups are rebuilt from the full exhibitions list each time, not only from the
                // new page.
                activity.adapter.setGroups(activity.groupByMonth(activity.exhibitions));
                activity.page++;
                // The full-page test counts the incoming lessons before repeats are dropped. With
                // pageSize 20, a page of 20 that holds 5 repeats still sets fullPage.
                if (lessons.size() == activity.pageSize) {
                    activity.fullPage = true;
                } else {
                    activity.fullPage = false;
                    activity.setFooterVisible(false);
                }
            }
        } else {
            // A failed load stops paging and hides the footer until a later full page sets
            // fullPage again.
            activity.fullPage = false;
            activity.setFooterVisible(false);
        }
    }
}
