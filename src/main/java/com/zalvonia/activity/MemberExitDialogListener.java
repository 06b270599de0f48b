/*
 * Confirm listener for the member exit dialog. It closes the dialog, clears the login info and
 * closes the member info screen, in that order.
 */
package com.zalvonia.activity;

import android.content.DialogInterface;

class MemberExitDialogListener implements DialogInterface.OnClickListener {

    final MemberInfoActivity activity;

    MemberExitDialogListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.clearLoginInfo();
        activity.finish();
    }
}
