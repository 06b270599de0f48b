/*
 * Click listener for EXHibitionDetailSubActivity views; onClick reads the view's tag as a
 * ReviewInfo, so a tag of another type makes the cast throw.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.model.ReviewInfo;

class ExhibitionDetailTagClickListener implements View.OnClickListener {

    final EXHibitionDetailSubActivity activity;

    ExhibitionDetailTagClickListener(EXHibitionDetailSubActivity acty) {
        activity = acty;
    }

    @Override
    public void onClick(View v) {
        ReviewInfo info = (ReviewInfo) v.getTag();
    }
}
