/*
 * Starts the sinking wave of a TitanicTextView. It runs at once when the view is ready, or else
 * from the view's ready callback once the view first has a positive size.
 */
package com.zalvonia.view;

import android.animation.AnimatorSet;

/**
 * 文字下沉动画: starts the wave of a TitanicTextView once the view is ready.
 */
public class SinkingAnimator {

    // the running animation, null when none runs
    AnimatorSet runningAnimator;

    /**
     * The task's run, reached either way, is what fills runningAnimator.
     */
    public void start(TitanicTextView textView) {
        SinkingStartTask task = new SinkingStartTask(this, textView);
        if (textView.isReady()) {
            task.run();
        } else {
            textView.setReadyCallback(new ReadyRunnableCallback(this, task));
        }
    }
}
