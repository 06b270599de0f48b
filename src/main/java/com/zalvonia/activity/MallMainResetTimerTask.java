/*
 * Resets MallMainSecActivity.backPressed to false when the timer fires. This runs on the Timer's
 * background thread rather than the UI thread.
 */
package com.zalvonia.activity;

import java.util.TimerTask;

class MallMainResetTimerTask extends TimerTask
{
    final MallMainSecActivity activity;

    MallMainResetTimerTask(MallMainSecActivity mallMainSecActivity)
    {
      this.activity = mallMainSecActivity;
    }

    @Override
    public void run()
    {
      this.activity.backPressed = false;
    }
}
