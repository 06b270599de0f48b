/*
 * TimerTask holding one ExhibitionMain_Activity; when the Timer it is scheduled on fires it, that
 * activity's exitPending goes back to false.
 */
package com.zalvonia.activity;

import java.util.TimerTask;

class ExhibitionMainSubResetTask extends TimerTask {

    final ExhibitionMain_Activity activity;

    ExhibitionMainSubResetTask(ExhibitionMain_Activity acty) {
        activity = acty;
    }

    @Override
    public void run() {
        // Runs on the Timer's thread and only clears exitPending.
        activity.exitPending = false;
    }
}
