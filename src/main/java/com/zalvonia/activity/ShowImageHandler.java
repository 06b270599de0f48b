/*
 * Receives a Bundle of image URLs in a message and, when the list has at least one entry, stores
 * it on the viewer and shows the images.
 */
package com.zalvonia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ShowImageHandler extends Handler {

    final ShowImageActivity activity;

    ShowImageHandler(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle b = (Bundle) msg.obj;
        if (b != null) {
            // The list is stored even when it is empty or null, and it replaces the previous one.
            activity.imageUrlList = b.getStringArrayList("image_url");
            if (activity.imageUrlList != null && activity.imageUrlList.size() > 0) {
                activity.showImages();
            }
        }
    }

}
