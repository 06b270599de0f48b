package com.zalvonia.activity;

import android.content.Intent;
import android.view.View;

class MainTabScanClickListener implements View.OnClickListener
{
    final MainTabActivity activity;

    MainTabScanClickListener(MainTabActivity mainTabActivity)
    {
      this.activity = mainTabActivity;
    }

    @Override
    public void onClick(View view)
    {
      
      com.umeng.analytics.MobclickAgent.onEvent(this.activity, "scan_click");
      // 8 is View.GONE; the more panel hides before leaving.
      this.activity.moreContent.setVisibility(8);
      Intent intent = new Intent(this.activity, ScanActivity.class);
      // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, clearing activities above an existing
      // ScanActivity.
      intent.setFlags(67108864);
      this.activity.startActivity(intent);
    }
}
