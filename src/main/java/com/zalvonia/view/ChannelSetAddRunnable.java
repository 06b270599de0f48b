/*
 * Posted work that animates a copy of a channel from otherGrid into userGrid. It finds the window
 * position of userGrid's last visible cell, then hands the start point, end point, Category and
 * source grid to ChannelSetView.animateMove. It finally marks the tapped index as selected in
 * otherAdapter, which tells the animation listener which entry to drop.
 */
package com.zalvonia.view;

import android.widget.ImageView;

import com.zalvonia.model.Category;

class ChannelSetAddRunnable implements Runnable
{
    final ImageView imageView;
    final ChannelSetView channelSet;
    /**
     * The start point in window coordinates, x then y, where the copied image begins its move.
     */
    final int[] windowLocation;
    final Category channel;
    final int index;
    
    ChannelSetAddRunnable(ChannelSetView channelSet, ImageView imageView, int[] windowLocation, 
            Category channel, int index) {
        this.channelSet = channelSet;
        this.imageView = imageView;
        this.windowLocation = windowLocation;
        this.channel = channel;
        this.index = index;
    }

    /**
     * Moves the item copy from its old spot to userGrid's last visible cell, then marks the index
     * in otherAdapter.
     */
    @Override
    public void run()
    {
        // Any exception here is swallowed, and the item is then left unmoved with no notice.
        try
        {
            int[] endLocation = new int[2];
            // The end point is filled in when run executes, so it reflects userGrid's layout at
            // that moment rather than when the runnable was built.
            this.channelSet.userGrid.getChildAt(this.channelSet.userGrid.getLastVisiblePosition())
                    .getLocationInWindow(endLocation);
            // otherGrid as source grid decides, in ChannelSetAnimationListener, which adapter
            // drops its selected item.
            this.channelSet.animateMove(this.imageView, this.windowLocation, endLocation, this.channel,
                    this.channelSet.otherGrid);
            // Recorded after the animation starts; the listener drops this selected entry from
            // otherAdapter once the move ends.
            this.channelSet.otherAdapter.setSelectedPosition(this.index);
        }
        catch (Exception e)
        {
        }
    }
    
}
