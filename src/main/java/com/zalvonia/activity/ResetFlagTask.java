/*
 * TimerTask that clears exitPending on MeMainActivity when it fires. It runs on the Timer's
 * background thread.
 */
package com.zalvonia.activity;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {

    final MeMainActivity activity;

    ResetFlagTask(MeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
