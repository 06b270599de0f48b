/*
 * Receives the share web content for the "me" screen. Once it arrives, the loading view gives way
 * to the share view.
 */
package com.zalvonia.activity;

import android.view.View;
import android.widget.Toast;

import com.zalvonia.callback.WebContentListener;
import com.zalvonia.model.WebContent;

class MeInfoCallback extends WebContentListener {

    final MeMainActivity activity;

    MeInfoCallback(MeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void deliverWebContent(boolean succeeded, WebContent content) {
        if (succeeded) {
            // Success with null content changes nothing, so the loading view stays visible.
            if (content != null) {
                activity.shareContent = content;
                activity.loadingView.setVisibility(View.GONE);
                activity.shareView.setVisibility(View.VISIBLE);
            }
        } else {
            // Only a failed request shows the network error toast.
            Toast.makeText(activity, "网络异常，请稍后再试！",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
