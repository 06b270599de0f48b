/*
 * Handles the join-exhibition entry in MainTabActivity's more menu. It hides moreContent and then
 * starts JoinExhibitionActivity.
 */
package com.zalvonia.activity;

import android.content.Intent;
import android.view.View;

class MainTabJoinExhibitionClickListener implements View.OnClickListener
{
    final MainTabActivity activity;

    MainTabJoinExhibitionClickListener(MainTabActivity mainTabActivity)
    {
      this.activity = mainTabActivity;
    }

    @Override
    public void onClick(View view)
    {
      // Hiding moreContent first means the menu is closed when the user returns.
      this.activity.moreContent.setVisibility(View.GONE);
      Intent intent = new Intent(this.activity, JoinExhibitionActivity.class);
      this.activity.startActivity(intent);
    }
}
