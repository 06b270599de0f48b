package com.zalvonia.activity;

import android.content.Intent;
import android.view.View;

import com.zalvonia.model.ExhibitionInfo;

/**
 * Opens EXHibitionDetailActivity for the ExhibitionInfo held as the clicked view's tag.
 */
class ExhibitionDetailItemClickListener implements View.OnClickListener {

    final EXHibitionDetailSubActivity activity;

    ExhibitionDetailItemClickListener(EXHibitionDetailSubActivity acty) {
        activity = acty;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an ExhibitionInfo, otherwise the cast throws; a null tag fails at
        // getId.
        ExhibitionInfo info = (ExhibitionInfo) v.getTag();
        Intent in = new Intent(activity,
                EXHibitionDetailActivity.class);
        in.putExtra("link_id", info.getId());
        activity.startActivity(in);
    }
}
