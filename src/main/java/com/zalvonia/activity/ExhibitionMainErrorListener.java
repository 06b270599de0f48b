package com.zalvonia.activity;

import com.b.a.r;
import com.b.a.w;

class ExhibitionMainErrorListener implements r.a_2 {

    final ExhibitionMainActivity activity;

    ExhibitionMainErrorListener(ExhibitionMainActivity acty) {
        activity = acty;
    }

    @Override
    public void a(w error) {
        // Only the spinner stops; the paging state is left as it is.
        activity.refreshView.setRefreshing(false);
    }
}
