/*
 * Dialog button handler that only dismisses the dialog and leaves the booth order activity open,
 * unlike the confirm listener.
 */
package com.zalvonia.activity;

import android.content.DialogInterface;

class BoothOrderDismissListener implements DialogInterface.OnClickListener {

    final BoothOrderActivity activity;

    BoothOrderDismissListener(BoothOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
