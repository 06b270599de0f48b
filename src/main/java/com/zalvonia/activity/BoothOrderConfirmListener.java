/*
 * Dialog button handler that dismisses the dialog and then closes the owning booth order activity
 * through its closeActivity method.
 */
package com.zalvonia.activity;

import android.content.DialogInterface;

class BoothOrderConfirmListener implements DialogInterface.OnClickListener {

    final BoothOrderActivity activity;

    BoothOrderConfirmListener(BoothOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.closeActivity();
    }
}
