package com.zalvonia.activity;

import com.zalvonia.callback.VersionCheckListener;
import com.zalvonia.model.Playlist;
import com.zalvonia.util.AppUpdater;

class MainVersionCallback extends VersionCheckListener
{
    final MainActivity activity;

    MainVersionCallback(MainActivity activity)
    {
      this.activity = activity;
    }

    @Override
    protected void deliverVersionInfo(Playlist playlist)
    {
      // The updater runs only for a non-null playlist from a successful check.
      if ((playlist != null) && (playlist.success))
        AppUpdater.getInstance().checkForUpdate(this.activity, playlist);
    }
}
