package com.zalvonia.activity;

import com.b.a.r;
import com.b.a.w;

class ExhibitionMainSubErrorListener implements r.a_2 {

    final ExhibitionMain_Activity activity;

    ExhibitionMainSubErrorListener(ExhibitionMain_Activity acty) {
        activity = acty;
    }

    @Override
    public void a(w error) {
        // Only the spinner stops; fullPage and the footer keep their state.
        activity.refreshView.setRefreshing(false);
    }
}
