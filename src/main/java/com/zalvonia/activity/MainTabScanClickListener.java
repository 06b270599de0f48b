/*
 * Handles the scan entry in MainTabActivity's more menu. It logs the scan_click analytics event,
 * hides moreContent and starts ScanActivity.
 */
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
      this.activity.moreContent.setVisibility(View.GONE);
      Intent intent = new Intent(this.activity, ScanActivity.class);
      // With FLAG_ACTIVITY_CLEAR_TOP, an existing ScanActivity in the task is brought forward and
      // the activities above it are removed, instead of a second copy being stacked.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.activity.startActivity(intent);
    }
}
