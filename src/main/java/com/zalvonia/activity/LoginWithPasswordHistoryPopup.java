package com.zalvonia.activity;

import android.content.Context;
import android.view.View;

import com.zalvonia.view.PhoneHistoryPopup;

/**
 * Phone history popup that also disables the history button once the history is empty.
 */
class LoginWithPasswordHistoryPopup extends PhoneHistoryPopup
{
    final LoginWithPasswordActivity activity;

    LoginWithPasswordHistoryPopup(LoginWithPasswordActivity activity, Context context, View view)
    {
      super(context, view);
      this.activity = activity;
    }

    @Override
    protected void onHistoryEmpty()
    {
      super.onHistoryEmpty();
      this.activity.historyButton.setEnabled(false);
    }
}
