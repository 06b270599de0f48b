// Stand-in for com.zxing.camera.CameraManager (ZXing Android sample code).
package com.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

/** The camera is a device: here it sees an image file, named by the system property zxing.camera.image, as each preview frame. */
public final class CameraManager {

    /** The setting that names the image file the camera sees. */
    public static final String IMAGE_PROPERTY = "zxing.camera.image";

    private static CameraManager cameraManager;

    private File image;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** Opens the camera; it fails when no image file is set or the file is missing. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // The holder is ignored here; the ZXing sample opens the device camera and shows its
        // preview on the holder.
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            throw new IOException("camera not available: " + path);
        }
        image = new File(path);
    }

    public void closeDriver() {
        image = null;
    }

    /** The current preview frame, or null while the camera is closed or the image unreadable. */
    public Bitmap getFrame() {
        return image == null ? null : BitmapFactory.decodeFile(image.getPath());
    }
}
