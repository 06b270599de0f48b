/*
 * Handles a network failure of the splash ad request. It shows the cancel button and a connection
 * toast through the application context. It then either loads the last cached splash image or
 * schedules leaving the splash after 3 seconds.
 */
package com.zalvonia.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.util.StringUtils;

class SplashErrorListener implements Response.ErrorListener {

    final SplashScreenActivity activity;

    SplashErrorListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        if (!activity.cancelButton.isShown()) {
            activity.cancelButton.setVisibility(View.VISIBLE);
        }

        // Both branches show the same toast, so every error type gives the same message.
        if ((error instanceof TimeoutError)
                || (error instanceof NoConnectionError)) {

            Toast.makeText(
                    ZalvoniaApplication.getInstance()
                            .getApplicationContext(), "连接超时,请重试!",
                    Toast.LENGTH_SHORT).show();

        } else {

            Toast.makeText(
                    ZalvoniaApplication.getInstance()
                            .getApplicationContext(), "连接超时,请重试!",
                    Toast.LENGTH_SHORT).show();

        }

        // With the empty default, a run with nothing cached falls through to the delayed message.
        String imageUrl = ZalvoniaApplication.preferences.getString(
                "splash_image", "");

        if (imageUrl != null
                && !StringUtils.getInstance().isBlank(
                        imageUrl)) {
            activity.loadSplashImage(imageUrl);

        } else {

            // Message 1 makes the splash handler open the main tab screen.
            activity.splashHandler.sendEmptyMessageDelayed(1, 3000);

        }
    }

}
