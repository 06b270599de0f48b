/*
 * Receives the settings screen's version check and hands a successful result to
 * AppUpdater.checkForUpdate.
 */
package com.zalvonia.activity;

import android.widget.Toast;

import com.zalvonia.callback.VersionCheckListener;
import com.zalvonia.model.VersionInfo;
import com.zalvonia.util.AppUpdater;

class VersionCheckCallback extends VersionCheckListener {

    final SetActivity activity;

    VersionCheckCallback(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void deliverVersionInfo(VersionInfo data) {
        // A null or unsuccessful result does nothing, so a failed check shows no message at all.
        if (data != null && data.success) {
            // The toast appears only when the check succeeded but checkForUpdate returns
            // false.
            if (!AppUpdater.getInstance().checkForUpdate(activity, data))
                Toast.makeText(activity, "已是最新版!", Toast.LENGTH_SHORT)
                        .show();
        }
    }

}
