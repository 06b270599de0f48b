/*
 * Opens the lesson tapped in ExhibitionMainActivity's list, marking it read first if needed.
 */
package com.zalvonia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalvonia.database.DataRepository;
import com.zalvonia.model.Lesson;
import com.zalvonia.util.StringUtils;
import com.zalvonia.view.ExListNewUnit;

class ExhibitionMainItemClickListener implements AdapterView.OnItemClickListener {

    final ExhibitionMainActivity activity;

    ExhibitionMainItemClickListener(ExhibitionMainActivity acty) {
        activity = acty;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The carousel header sits at position 0. Tapping position 3 therefore opens
        // exhibitions.get(2), and tapping the header gives -1, which does nothing.
        if (activity.hasCarousel) {
            position = position - 1;
        }
        if (position >= 0) {
            Lesson lesson = activity.exhibitions.get(position);
            // An unread lesson is marked read in the store under "0", and an ExListNewUnit row is
            // restyled at once, without reloading.
            if (!lesson.isRead()) {
                DataRepository.getInstance().markRead(lesson.getContentId(), "0");
                if (view instanceof ExListNewUnit) {
                    ((ExListNewUnit) view).setTitleTextColor(true);
                }
            }
            StringUtils.getInstance().openLink(activity, lesson,
                    "0");
        }
    }
}
