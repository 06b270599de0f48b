package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.callback.BooleanCallback;

class MainVisibilityCallback implements BooleanCallback
{
    final MainActivity activity;

    MainVisibilityCallback(MainActivity mainActivity)
    {
      this.activity = mainActivity;
    }

    @Override
    public void onBooleanResult(boolean isSuccess)
    {
      // The editor hides whatever the result; categories reload only on success.
      this.activity.channelContainer.setVisibility(View.GONE);
      if (isSuccess)
        this.activity.reloadCategories();
    }
}
