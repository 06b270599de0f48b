// Stand-in for com.zxing.decoding.CaptureActivityHandler (ZXing Android sample code).
package com.zxing.decoding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zxing.camera.CameraManager;

import java.lang.reflect.InvocationTargetException;
import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/** Decodes the camera's frames with ZXing core until a code is found, then hands it to the activity's handleDecode(Result, Bitmap). */
public final class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;
    private static final long NEXT_FRAME_DELAY_MS = 500;

    private final Activity activity;
    private final MultiFormatReader reader = new MultiFormatReader();

    /** Null formats or character set leave ZXing's defaults (all formats). */
    public CaptureActivityHandler(Activity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        sendEmptyMessage(DECODE);
    }

    @Override
    public void handleMessage(Message message) {
        // Decoding runs on the main thread here, one frame every half second; the ZXing sample
        // hands preview frames to a separate decode thread.
        Bitmap frame = CameraManager.get().getFrame();
        Result result = frame == null ? null : decode(frame);
        if (result == null) {
            sendEmptyMessageDelayed(DECODE, NEXT_FRAME_DELAY_MS);
            return;
        }
        try {
            activity.getClass().getMethod("handleDecode", Result.class, Bitmap.class).invoke(activity, result, frame);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Result decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /** Stops decoding: no frame is read after this. */
    public void quitSynchronously() {
        // Only pending decode messages are dropped here; the ZXing sample also stops the preview
        // and waits for its decode thread to end.
        removeMessages(DECODE);
    }
}
