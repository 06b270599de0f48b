package com.zalvonia.activity;

import android.content.Intent;
import android.view.View;

class MainTabZixunClickListener implements View.OnClickListener
{
    final MainTabActivity activity;

    MainTabZixunClickListener(MainTabActivity mainTabActivity)
    {
      this.activity = mainTabActivity;
    }

    @Override
    public void onClick(View view)
    {
      // 8 is View.GONE; the more panel hides before the search screen opens.
      this.activity.moreContent.setVisibility(8);
      Intent intent = new Intent(this.activity, SearchZixunActivity.class);
      this.activity.startActivity(intent);
    }
}
