package com.zalvonia.activity;

import android.view.View;
import android.widget.Toast;

import com.b.a.l;
import com.b.a.r;
import com.b.a.v;
import com.b.a.w;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.util.StringUtils;

/**
 * Holds SplashScreenActivity. Its override shows the cancel button and a toast, then uses the same
 * cached-image fallback as SplashAdCallback.
 */
class SplashErrorListener implements r.a_2 {

    final SplashScreenActivity activity;

    SplashErrorListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(w error) {

        if (!activity.cancelButton.isShown()) {
            activity.cancelButton.setVisibility(View.VISIBLE);
        }

        // Both branches show the same text, so the type of error does not change the outcome.
        if ((error instanceof v)
                || (error instanceof l)) {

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

        String imageUrl = ZalvoniaApplication.preferences.getString(
                "splash_image", "");

        if (imageUrl != null
                && !StringUtils.getInstance().isBlank(
                        imageUrl)) {
            activity.loadSplashImage(imageUrl);

        } else {

            activity.splashHandler.sendEmptyMessageDelayed(1, 3000);

        }
    }

}
