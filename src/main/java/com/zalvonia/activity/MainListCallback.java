/*
 * Receives the full category list for MainActivity. On success it replaces activity.categories
 * with a fresh list of the received entries, then requests the top categories and the app version.
 * On failure the activity finishes.
 */
package com.zalvonia.activity;

import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.ShowNameListListener;
import com.zalvonia.model.Category;

import java.util.ArrayList;
import java.util.List;

class MainListCallback extends ShowNameListListener
{
    final MainActivity activity;

    MainListCallback(MainActivity mainActivity)
    {
    	this.activity = mainActivity;
    }

    @Override
    protected void deliverShowNames(boolean isSuccess, int code, List<Category> categories)
    {
      if (isSuccess)
      {
        // A new list is created even on success with a null or empty result, so categories is
        // never left null after this point.
        this.activity.categories = new ArrayList();
        if ((categories != null) && (categories.size() > 0))
          this.activity.categories.addAll(categories);
        // When no uid is stored, an empty string is sent.
        String uid = ZalvoniaApplication.preferences.getString("uid", "");
        ZalvoniaApi.getInstance().getTopCategory(this.activity, this.activity.topCategoryCallback, uid, ZalvoniaApplication.deviceId, 0);
        ZalvoniaApi.getInstance().getVersion(this.activity, this.activity.versionCallback);
        return;
      }
      this.activity.finish();
    }
}
