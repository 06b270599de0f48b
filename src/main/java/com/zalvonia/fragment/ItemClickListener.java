/*
 * Handles taps on the featured news list by mapping the row to an Event in the fragment's
 * newsList, marking it read once both in DataRepository and in memory, updating the title color of
 * the matching unit view, and then opening its link.
 */
package com.zalvonia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zalvonia.database.DataRepository;
import com.zalvonia.model.Event;
import com.zalvonia.util.StringUtils;
import com.zalvonia.view.NewsBigUnit;
import com.zalvonia.view.NewsSingleUnit;
import com.zalvonia.view.NewsThreeUnit;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final FeaturedNewsListFragment fragment;

    ItemClickListener(FeaturedNewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the header view takes the first row of the list
        if (fragment.hasHeader) {
            position--;
        }
        // A tap on the header itself becomes -1 and is ignored; with a header, tapping row 3 opens
        // newsList index 2.
        if (position >= 0) {
            Event each = fragment.newsList.get(position);
            if (!each.isRead()) {
                DataRepository.getInstance().markRead(each.getContentId(), fragment.categoryId);
                each.setRead(true);
                if (view instanceof NewsSingleUnit) {
                    ((NewsSingleUnit) view).setTitleColor(true);
                } else if (view instanceof NewsBigUnit) {
                    ((NewsBigUnit) view).setTitleColor(true);
                } else if (view instanceof NewsThreeUnit) {
                    ((NewsThreeUnit) view).setTitleColor(true);
                }
            }
            // The link opens on every tap, including items already read.
            StringUtils.getInstance().openLink(fragment.getActivity(), each, fragment.categoryId);
        }
    }
}
