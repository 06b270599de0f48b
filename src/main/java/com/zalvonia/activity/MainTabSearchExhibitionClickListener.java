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
      // 8 is View.GONE; the more panel hides before the exhibition search opens.
      this.activity.moreContent.setVisibility(8);
      Intent intent = new Intent(this.activity, SearchExhibitionActivity.class);
      this.activity.startActivity(intent);
    }
}
