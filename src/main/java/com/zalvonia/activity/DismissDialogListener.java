/*
 * Dialog button listener that only dismisses the dialog it belongs to.
 */
package com.zalvonia.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final MemberInfoActivity activity;

    DismissDialogListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
