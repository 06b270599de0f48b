/*
 * Finishes moving a channel between the two channel grids once the flying animation ends. The
 * channel set's clickBlocked flag is true while the animation runs. At the end the floating view
 * and its container are taken off screen. When the grid is a DragGrid, the other adapter is
 * re-enabled and refreshed and the user adapter drops its selected item; otherwise the roles swap.
 */
package com.zalvonia.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

class ChannelSetAnimationListener implements Animation.AnimationListener
{
    final ViewGroup container;
    final View dragView;
    final GridView grid;
    final ChannelSetView channelSet;
    
    ChannelSetAnimationListener(ChannelSetView channelSet, ViewGroup container, 
            View dragView, GridView grid) {
        this.channelSet = channelSet;
        this.container = container;
        this.dragView = dragView;
        this.grid = grid;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The drag view leaves its container before the container is detached from its own parent.
        this.container.removeView(this.dragView);
        ((ViewGroup) this.container.getParent()).removeView(this.container);
        if ((this.grid instanceof DragGrid))
        {
            this.channelSet.otherAdapter.setEnabled(true);
            this.channelSet.otherAdapter.notifyDataSetChanged();
            this.channelSet.userAdapter.removeSelectedItem();
        }
        else
        {
            this.channelSet.userAdapter.setEnabled(true);
            this.channelSet.userAdapter.notifyDataSetChanged();
            this.channelSet.otherAdapter.removeSelectedItem();
        }
        // Cleared last, so clicks stay blocked until both adapters have been updated.
        this.channelSet.clickBlocked = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        this.channelSet.clickBlocked = true;
    }
    
}
