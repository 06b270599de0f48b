/*
 * Sets MainActivity.exitPending back to false when the timer fires. This runs on the Timer's own
 * thread, not the UI thread.
 */
package com.zalvonia.activity;

import java.util.TimerTask;

class MainResetTimerTask extends TimerTask
{
    final MainActivity activity;

    MainResetTimerTask(MainActivity mainActivity)
    {
      this.activity = mainActivity;
    }

    @Override
    public void run()
    {
      this.activity.exitPending = false;
    }
}
