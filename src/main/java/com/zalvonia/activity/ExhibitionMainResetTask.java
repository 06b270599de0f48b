package com.zalvonia.activity;

import java.util.TimerTask;

/**
 * TimerTask that clears ExhibitionMainActivity's exitPending flag when it fires, on the Timer's
 * thread rather than the UI thread.
 */
class ExhibitionMainResetTask extends TimerTask {

    final ExhibitionMainActivity activity;

    ExhibitionMainResetTask(ExhibitionMainActivity acty) {
        activity = acty;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
