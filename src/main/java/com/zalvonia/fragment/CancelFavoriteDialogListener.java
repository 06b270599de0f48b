/*
 * Negative-button handler of the removal dialog; it takes no action, so the dialog just closes by
 * its default behavior.
 */
package com.zalvonia.fragment;

import android.content.DialogInterface;

class CancelFavoriteDialogListener implements DialogInterface.OnClickListener {
	final FavoriteLongClickListener owner;
	CancelFavoriteDialogListener(FavoriteLongClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
