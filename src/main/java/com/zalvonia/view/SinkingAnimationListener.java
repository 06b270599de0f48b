/*
 * Ends a sinking effect when its animator finishes. The text view's sinking flag is cleared and a
 * redraw is posted. The owner's animator then stops holding a running animator.
 */
package com.zalvonia.view;

import android.animation.Animator;
import android.os.Build;

/**
 * 动画结束后停止下沉并重绘
 */
class SinkingAnimationListener implements Animator.AnimatorListener
{
    final SinkingStartTask owner;
    
    SinkingAnimationListener(SinkingStartTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationCancel(Animator arg0)
    {

    }

    @Override
    public void onAnimationEnd(Animator arg0)
    {
        this.owner.textView.setSinking(false);
        // postInvalidateOnAnimation needs API 16, so older devices use postInvalidate.
        if (Build.VERSION.SDK_INT < 16)
        {
            this.owner.textView.postInvalidate();
        }
        else
        {
            this.owner.textView.postInvalidateOnAnimation();
        }
        // Cleared last, after the redraw has been posted.
        this.owner.animator.runningAnimator = null;
    }

    @Override
    public void onAnimationRepeat(Animator arg0)
    {
    }

    @Override
    public void onAnimationStart(Animator arg0)
    {
    }
}
