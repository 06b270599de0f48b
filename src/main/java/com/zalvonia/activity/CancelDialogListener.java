/*
 * Dialog button listener that only dismisses its own dialog; the held SetActivity is never read.
 */
package com.zalvonia.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener	{

	final SetActivity activity;
	
	CancelDialogListener(SetActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
