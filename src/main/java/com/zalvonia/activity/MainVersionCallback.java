package com.zalvonia.activity;

import com.zalvonia.callback.VersionCheckListener;
import com.zalvonia.model.VersionInfo;
import com.zalvonia.util.AppUpdater;

/**
 * Bridges a version check to the app updater for MainActivity: deliverVersionInfo hands the
 * activity and the received VersionInfo to AppUpdater's shared instance through checkForUpdate.
 */
class MainVersionCallback extends VersionCheckListener
{
    final MainActivity activity;

    MainVersionCallback(MainActivity activity)
    {
      this.activity = activity;
    }

    @Override
    protected void deliverVersionInfo(VersionInfo versionInfo)
    {
      // The updater runs only for a non-null versionInfo from a successful check.
      if ((versionInfo != null) && (versionInfo.success))
        AppUpdater.getInstance().checkForUpdate(this.activity, versionInfo);
    }
}
