/*
 * Paints text with a wave fill. onSizeChanged draws one wave period into a bitmap shader, the mask
 * setters move it and redraw, and onDraw applies it to the text paint while sinking. The first
 * positive size marks the view ready and fires any registered callback, which is how
 * SinkingAnimator waits for a usable height before reading it.
 */
package com.zalvonia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 水波填充的文字: while sinking, the text is filled up to a wave line that SinkingAnimator moves
 * through maskX (sideways) and maskY (up and down).
 */
public class TitanicTextView extends TextView {

    /**
     * Invoked at most once, from the first onSizeChanged with a positive size, and only if
     * registered before then.
     */
    interface ReadyCallback {
        void onReady(TitanicTextView tv);
    }

    // width of one wave period in px
    private static final int WAVE_WIDTH = 200;

    private ReadyCallback readyCallback;
    private BitmapShader shader;
    private final Matrix shaderMatrix = new Matrix();
    private float maskX, maskY;
    private boolean sinking;
    private boolean ready;

    public TitanicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Named so that an ObjectAnimator for the property "maskX" finds it; invalidate makes each
     * animated value reach onDraw.
     */
    public void setMaskX(float maskX) {
        this.maskX = maskX;
        invalidate();
    }

    public void setMaskY(float maskY) {
        this.maskY = maskY;
        invalidate();
    }

    /**
     * Only stored; it shows on the next draw.
     */
    public void setSinking(boolean sinking) {
        this.sinking = sinking;
    }

    /** True once the view has a size and its wave is built. */
    public boolean isReady() {
        return ready;
    }

    void setReadyCallback(ReadyCallback callback) {
        this.readyCallback = callback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero-size layouts are skipped, so createBitmap never gets a zero height and readiness
        // waits for a real size.
        if (w <= 0 || h <= 0) {
            return;
        }
        // One wave period: clear above the line, the text colour below it.
        Bitmap wave = Bitmap.createBitmap(WAVE_WIDTH, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getCurrentTextColor());
        Path path = new Path();
        path.moveTo(0, h / 2f);
        for (int x = 0; x <= WAVE_WIDTH; x++) {
            // A sine of amplitude h/16 around h/2, one full period across the 200 px; with h = 160
            // the line swings between 70 and 90.
            path.lineTo(x, (float) (h / 2f + Math.sin(2 * Math.PI * x / WAVE_WIDTH) * h / 16f));
        }
        path.lineTo(WAVE_WIDTH, h);
        path.lineTo(0, h);
        path.close();
        new Canvas(wave).drawPath(path, paint);
        // REPEAT tiles the period sideways; CLAMP extends the clear top row and the filled bottom
        // row vertically, so any maskY shift still gives empty or full text beyond the bitmap.
        shader = new BitmapShader(wave, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        // Later size changes rebuild the shader but never fire the callback again.
        if (!ready) {
            ready = true;
            if (readyCallback != null) {
                readyCallback.onReady(this);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // While set, the shader supplies the text colour; clearing it otherwise matters because
        // the paint keeps whatever shader was last set.
        if (sinking && shader != null) {
            shaderMatrix.setTranslate(maskX, maskY);
            shader.setLocalMatrix(shaderMatrix);
            getPaint().setShader(shader);
        } else {
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }
}
