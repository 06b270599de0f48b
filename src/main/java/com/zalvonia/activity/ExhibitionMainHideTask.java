package com.zalvonia.activity;

import java.util.TimerTask;

class ExhibitionMainHideTask extends TimerTask {

    final ExhibitionMainActivity activity;

    ExhibitionMainHideTask(ExhibitionMainActivity acty) {
        activity = acty;
    }

    @Override
    public void run() {
        // Runs on the Timer's thread and only clears exitPending.
        activity.exitPending = false;
    }
}
