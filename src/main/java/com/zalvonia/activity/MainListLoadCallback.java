/*
 * Decides which categories are selected and which are unselected after MainActivity loads the
 * server's selection. It then stores or refreshes that split through ItemRepository. On first load
 * it also shows the selected items and sets is_first_loading to false. On later loads it only
 * saves when the stored list no longer matches activity.categories.
 */
package com.zalvonia.activity;

import android.content.SharedPreferences;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.ShowNameListListener;
import com.zalvonia.model.Category;
import com.zalvonia.util.ItemRepository;

import java.util.ArrayList;
import java.util.List;

class MainListLoadCallback extends ShowNameListListener
{
    final MainActivity activity;

    MainListLoadCallback(MainActivity mainActivity)
    {
      this.activity = mainActivity;
    }

    @Override
    protected void deliverShowNames(boolean isSuccess, int code, List<Category> categories)
    {
        List selected = new ArrayList();
        List unselected = new ArrayList();
        if ((categories != null) && (categories.size() != 0))
        {
          selected.addAll(categories);
          // The server's list becomes the selected set. mergeCategories compares it with the full
          // list, and its result becomes the unselected set.
          unselected.addAll(this.activity.mergeCategories(this.activity.categories, categories));
        }
        else
        {
          // without a server selection the first eight categories are selected
          for (int i = 0; i < this.activity.categories.size(); i++)
          {
            // For example, with 12 categories, indexes 0–7 are selected and 8–11 are unselected.
            // With 5 categories, all of them are selected.
            if (i < 8)
              selected.add(this.activity.categories.get(i));
            else
              unselected.add(this.activity.categories.get(i));
          }
        }
        if (this.activity.firstLoad)
        {
          ItemRepository.getInstance(ZalvoniaApplication.getInstance().getDbHelper()).saveSelection(selected, unselected);
          // The list shown is read back from the database rather than taken from selected, so it
          // reflects what saveSelection stored.
          List selectedItems = ItemRepository.getInstance(ZalvoniaApplication.getInstance().getDbHelper()).getSelectedItems();
          this.activity.showCategories(selectedItems);
          SharedPreferences.Editor editor = ZalvoniaApplication.preferences.edit();
          editor.putBoolean("is_first_loading", false);
          editor.commit();
        }
        else
        {
          List allItems = ItemRepository.getInstance(ZalvoniaApplication.getInstance().getDbHelper()).getAllItems();
          // The stored selection is rewritten only when the category list has changed. Nothing is
          // redisplayed in this branch.
          if (!this.activity.isSameCategories(this.activity.categories, allItems))
            ItemRepository.getInstance(ZalvoniaApplication.getInstance().getDbHelper()).saveSelection(selected, unselected);
        }
    }
}
