package com.zalvonia.activity;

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
      // 8 is View.GONE; the view hides whatever the result, and categories reload only on success.
      this.activity.loadingView.setVisibility(8);
      if (isSuccess)
        this.activity.reloadCategories();
    }
}
