/*
 * Tracks item-shift animations in a drag grid. Any start marks the grid as moving. Only the end of
 * the animation whose string form matches lastAnimationTag commits the move in the adapter and
 * clears the flag.
 */
package com.zalvonia.view;

import android.view.animation.Animation;

import com.zalvonia.adapter.DragAdapter;

class DragGridAnimationListener implements Animation.AnimationListener
{
    final DragGrid grid;
    
    DragGridAnimationListener(DragGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The end of any other animation changes nothing.
        if (animation.toString().equalsIgnoreCase(this.grid.lastAnimationTag))
        {
            ((DragAdapter) this.grid.getAdapter()).moveItem(this.grid.startPosition, this.grid.dropPosition);
            // After the move, the start, drag and drop positions all point at the drop slot, so
            // the next shift is measured from there.
            this.grid.startPosition = this.grid.dropPosition;
            this.grid.dragPosition = this.grid.dropPosition;
            this.grid.isMoving = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        this.grid.isMoving = true;
    }
}
