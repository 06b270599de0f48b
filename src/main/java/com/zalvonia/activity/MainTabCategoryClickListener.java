/*
 * Handles the category entry in MainTabActivity's more menu. It logs the mall_category analytics
 * event, hides moreContent and starts MallCategoryActivity.
 */
package com.zalvonia.activity;

import android.content.Intent;
import android.view.View;

class MainTabCategoryClickListener implements View.OnClickListener
{
    final MainTabActivity activity;

    MainTabCategoryClickListener(MainTabActivity mainTabActivity)
    {
      this.activity = mainTabActivity;
    }

    @Override
    public void onClick(View view)
    {
      com.umeng.analytics.MobclickAgent.onEvent(this.activity, "mall_category");
      // The menu is hidden before leaving, so it is closed when the user comes back.
      this.activity.moreContent.setVisibility(View.GONE);
      Intent intent = new Intent(this.activity, MallCategoryActivity.class);
      this.activity.startActivity(intent);
    }
}
