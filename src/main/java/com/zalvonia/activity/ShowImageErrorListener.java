package com.zalvonia.activity;

import com.b.a.r;
import com.b.a.w;

/**
 * Holds ShowImageActivity, but its only override ignores its argument and does nothing.
 */
class ShowImageErrorListener implements r.a_2 {

    final ShowImageActivity activity;

    ShowImageErrorListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(w error) {
    }

}
