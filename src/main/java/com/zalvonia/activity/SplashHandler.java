/*
 * Ends the splash screen: on message 1 it opens the main tab screen and finishes the splash; other
 * messages are ignored.
 */
package com.zalvonia.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

    final SplashScreenActivity activity;

    SplashHandler(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1) {

            // Returning here keeps a message that arrives after the splash has begun finishing
            // from opening a second main screen.
            if (activity.isFinishing()) {
                return;
            }
            Intent intent = new Intent(activity, MainTabActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }

    }

}
