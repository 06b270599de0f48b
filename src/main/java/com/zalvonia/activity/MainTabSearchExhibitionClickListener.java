/*
 * Handles the exhibition-search entry in MainTabActivity's more menu. It hides moreContent and
 * opens SearchExhibitionActivity.
 */
package com.zalvonia.activity;

import android.content.Intent;
import android.view.View;

class MainTabSearchExhibitionClickListener implements View.OnClickListener
{
    final MainTabActivity activity;

    MainTabSearchExhibitionClickListener(MainTabActivity mainTabActivity)
    {
      this.activity = mainTabActivity;
    }

    @Override
    public void onClick(View view)
    {
      // The menu is closed before navigating, so it is not still open when the user comes back.
      this.activity.moreContent.setVisibility(View.GONE);
      Intent intent = new Intent(this.activity, SearchExhibitionActivity.class);
      this.activity.startActivity(intent);
    }
}
