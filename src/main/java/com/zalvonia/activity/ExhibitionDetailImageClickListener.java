package com.zalvonia.activity;

import android.content.Intent;
import android.view.View;

class ExhibitionDetailImageClickListener implements View.OnClickListener {

    final EXHibitionDetailSubActivity activity;

    ExhibitionDetailImageClickListener(EXHibitionDetailSubActivity acty) {
        activity = acty;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be a String: the tapped image's URL, passed on under
        // "select_position".
        String imageUrl = (String) v.getTag();
        Intent seeImage = new Intent(activity, ShowImageActivity.class);
        seeImage.putExtra("select_position", imageUrl);
        // The full imageUrls list is sent with every click, whichever image was tapped.
        seeImage.putStringArrayListExtra("image_url_list", activity.imageUrls);
        activity.startActivity(seeImage);
    }
}
