/*
 * Stores an image configuration in shared preferences and then starts the next two splash
 * requests. A non-null config has its base path stored, plus the paths for types L, CL, CM and CS
 * under separate keys; other types are skipped. Whether or not the config is null, the detail-URL
 * request and the launch-screen request follow, wired to the splash activity's callbacks.
 */
package com.zalvonia.activity;

import android.content.SharedPreferences;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.ImageUploadCallback;
import com.zalvonia.model.ImageConfig;
import com.zalvonia.model.ImagePath;
import com.zalvonia.api.ZalvoniaApi;

class ImageConfigCallback extends ImageUploadCallback {

    final SplashScreenActivity activity;

    ImageConfigCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResult(ImageConfig config) {
        SharedPreferences.Editor editor = ZalvoniaApplication.preferences
                .edit();

        if (config != null) {

            editor.putString("image_base_path", config.getBasePath());

            // If a type appears twice, the later path overwrites the earlier one, because the same
            // key is put again.
            for (ImagePath path : config.getPaths()) {
                if (path.getType().equals("L")) {

                    editor.putString("image_l_path", path.getPath());
                } else if (path.getType().equals("CL")) {
                    editor.putString("image_cl_path", path.getPath());
                } else if (path.getType().equals("CM")) {

                    editor.putString("image_cm_path", path.getPath());

                } else if (path.getType().equals("CS")) {
                    // This key keeps the uppercase CS while the keys above are lowercase, so
                    // readers must use this exact spelling.
                    editor.putString("image_CS_path", path.getPath());
                }

            }
            editor.commit();

        }
        // Runs even when config is null, so the splash sequence goes on without image settings.
        ZalvoniaApi.getInstance().getAssignDetailUrl(activity, activity.startupCallback);

        ZalvoniaApi.getInstance().getLunchScreen(activity,
                activity.splashCallback);

    }

}
