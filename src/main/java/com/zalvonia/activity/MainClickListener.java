/*
 * Opens the channel editor on MainActivity. A click calls openMenu and then makes channelContainer
 * visible, in that order.
 */
package com.zalvonia.activity;

import android.view.View;

class MainClickListener implements View.OnClickListener
{
    final MainActivity activity;

    MainClickListener(MainActivity mainActivity)
    {
      this.activity = mainActivity;
    }

    @Override
    public void onClick(View view)
    {
      // While the editor is shown, further clicks are ignored.
      if (!this.activity.channelContainer.isShown())
      {
        this.activity.openMenu();
        this.activity.channelContainer.setVisibility(View.VISIBLE);
      }
    }
}
