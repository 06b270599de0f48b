/*
 * Dialog button listener that closes the dialog, whichever button was pressed.
 */
package com.zalvonia.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
