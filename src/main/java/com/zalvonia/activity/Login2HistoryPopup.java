/*
 * Ties the shared PhoneHistoryPopup to Login_2_Activity. The popup is anchored on the view passed
 * in, and its empty-history hook runs the base behaviour first and then reaches into the activity.
 */
package com.zalvonia.activity;

import android.content.Context;
import android.view.View;

import com.zalvonia.view.PhoneHistoryPopup;

/**
 * Phone history popup that also disables the history button once the history is empty.
 */
class Login2HistoryPopup extends PhoneHistoryPopup
{
    final Login_2_Activity activity;

    Login2HistoryPopup(Login_2_Activity loginActivity, Context context, View view)
    {
      super(context, view);
      this.activity = loginActivity;
    }

    @Override
    protected void onHistoryEmpty()
    {
      super.onHistoryEmpty();
      // historyButton is set in the activity's onCreate, before any click can create this popup,
      // so it is non-null here.
      this.activity.historyButton.setEnabled(false);
    }
}
