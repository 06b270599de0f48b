/*
 * On click, saves the channel set and passes the success result to the view's boolean listener.
 */
package com.zalvonia.view;

import android.view.View;

/**
 * 设置频道，然后回调函数
 */
class ChannelSetClickListener implements View.OnClickListener
{
    final ChannelSetView view;
    
    ChannelSetClickListener(ChannelSetView view) {
        this.view = view;
    }

    @Override
    public void onClick(View arg0)
    {
        boolean isSaved = this.view.saveChannels();
        this.view.listener.onBooleanResult(isSaved);
    }
}
