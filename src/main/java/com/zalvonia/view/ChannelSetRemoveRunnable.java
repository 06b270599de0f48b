/*
 * Posted work that animates a copy of a channel out of userGrid into otherGrid. It finds the
 * window position of otherGrid's last visible cell, then hands the start point, end point,
 * Category and userGrid as the source grid to ChannelSetView.animateMove. It finally marks the
 * tapped index as selected in userAdapter, so the animation listener knows which entry to drop.
 */
package com.zalvonia.view;

import android.widget.ImageView;

import com.zalvonia.model.Category;

/**
 * 订阅拖拽
 */
class ChannelSetRemoveRunnable implements Runnable
{
    final ImageView imageView;
    final ChannelSetView channelSet;
    /**
     * The start point in window coordinates, x then y, where the copied image begins its move.
     */
    final int[] windowLocation;
    final Category channel;
    final int index;
    
    ChannelSetRemoveRunnable(ChannelSetView channelSet, ImageView imageView, int[] windowLocation, 
            Category channel, int index) {
        this.channelSet = channelSet;
        this.imageView = imageView;
        this.windowLocation = windowLocation;
        this.channel = channel;
        this.index = index;
    }

    /**
     * Moves the item copy from its old spot to otherGrid's last visible cell, then marks the index
     * in userAdapter.
     */
    @Override
    public void run()
    {
        // Any exception here is swallowed, and the item is then left unmoved with no notice.
        try
        {
            int[] endLocation = new int[2];
            // The end point is filled in when run executes, so it reflects otherGrid's layout at
            // that moment rather than when the runnable was built.
            this.channelSet.otherGrid.getChildAt(this.channelSet.otherGrid.getLastVisiblePosition())
                    .getLocationInWindow(endLocation);
            // The grid passed here decides, in ChannelSetAnimationListener, which adapter drops
            // its selected item.
            this.channelSet.animateMove(this.imageView, this.windowLocation, endLocation,
                    this.channel, this.channelSet.userGrid);
            // Recorded after the animation starts; the listener drops this selected entry from
            // userAdapter once the move ends.
            this.channelSet.userAdapter.setSelectedPosition(this.index);
        }
        catch (Exception e)
        {
        }
    }
}
