/*
 * Handles a tap on one lesson row in the exhibition month list. An unread lesson is first marked
 * read in DataRepository and its row title is recoloured. The lesson's link is then opened using
 * the adapter's activity as the context.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.database.DataRepository;
import com.zalvonia.model.Lesson;
import com.zalvonia.util.StringUtils;
import com.zalvonia.view.ExListNewUnit_;

class ExhibitionItemClickListener implements View.OnClickListener
{
    final ExhibitionMain_Activity.MonthGroupAdapter adapter;
    final Lesson item;
    final View view;

    ExhibitionItemClickListener(ExhibitionMain_Activity.MonthGroupAdapter adapter, Lesson item, View view)
    {
      this.adapter = adapter;
      this.item = item;
      this.view = view;
    }

    @Override
    public void onClick(View clickedView)
    {
      if (!this.item.isRead())
      {
        DataRepository.getInstance().markRead(this.item.getContentId(), "0");
        // Only an ExListNewUnit_ row is recoloured. Other view types keep their title colour, but
        // the repository is still marked read.
        if ((this.view instanceof ExListNewUnit_))
          ((ExListNewUnit_)this.view).setTitleTextColor(true);
      }
      // This runs for read and unread lessons alike. The read check only decides whether marking
      // happens first.
      StringUtils.getInstance().openLink(this.adapter.activity, this.item, "0");
    }
}
