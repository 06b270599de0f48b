/*
 * Handles the product-search entry in MainTabActivity's more menu. It logs the find_product_mall
 * analytics event, hides moreContent and starts SearchProductActivity.
 */
package com.zalvonia.activity;

import android.content.Intent;
import android.view.View;

class MainTabSearchProductClickListener implements View.OnClickListener
{
    final MainTabActivity activity;

    MainTabSearchProductClickListener(MainTabActivity mainTabActivity)
    {
      this.activity = mainTabActivity;
    }

    @Override
    public void onClick(View view)
    {
      com.umeng.analytics.MobclickAgent.onEvent(this.activity, "find_product_mall");
      // Hiding moreContent before the new screen starts keeps the menu closed on return.
      this.activity.moreContent.setVisibility(View.GONE);
      Intent intent = new Intent(this.activity, SearchProductActivity.class);
      this.activity.startActivity(intent);
    }
}
