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
      // While loadingView is visible (0 is View.VISIBLE), further clicks are ignored.
      if (!this.activity.loadingView.isShown())
      {
        this.activity.openMenu();
        this.activity.loadingView.setVisibility(0);
      }
    }
}
