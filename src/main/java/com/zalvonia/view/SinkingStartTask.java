/*
 * Builds and starts the two endless mask animations for one view. It records the set on its
 * SinkingAnimator so the running animation can be reached later.
 */
package com.zalvonia.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * 开始下沉: the wave moves sideways once a second and the water rises and falls over ten.
 */
class SinkingStartTask implements Runnable {

    final SinkingAnimator animator;
    final TitanicTextView textView;

    SinkingStartTask(SinkingAnimator animator, TitanicTextView textView) {
        this.animator = animator;
        this.textView = textView;
    }

    @Override
    public void run() {
        textView.setSinking(true);
        // Travels 0 to 200 px, exactly one WAVE_WIDTH period in TitanicTextView, so each restart
        // lands on an identical tile of the repeating wave and the drift shows no jump.
        ObjectAnimator maskX = ObjectAnimator.ofFloat(textView, "maskX", 0, 200);
        maskX.setRepeatCount(ValueAnimator.INFINITE);
        maskX.setDuration(1000);
        // Read here rather than in the constructor because run happens only once the view is
        // ready, so the height is positive.
        int h = textView.getHeight();
        // The wave line sits at h/2 in the shader bitmap, so a shift of +h/2 puts it at the bottom
        // (text empty) and -h/2 at the top (text full); with h = 100 the mask runs from 50 to -50,
        // then back under REVERSE.
        ObjectAnimator maskY = ObjectAnimator.ofFloat(textView, "maskY", h / 2f, -h / 2f);
        maskY.setRepeatCount(ValueAnimator.INFINITE);
        maskY.setRepeatMode(ValueAnimator.REVERSE);
        maskY.setDuration(10000);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(maskX, maskY);
        // Set on the AnimatorSet, the interpolator applies to both children, so the rise and the
        // sideways drift keep a constant speed.
        set.setInterpolator(new LinearInterpolator());
        set.addListener(new SinkingAnimationListener(this));
        animator.runningAnimator = set;
        set.start();
    }
}
