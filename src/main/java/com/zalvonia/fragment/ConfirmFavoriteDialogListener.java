/*
 * Positive-button handler of the removal dialog: it sends the id picked by the long press and the
 * fragment's type to the collect endpoint, and the fragment's cancel callback handles the reply.
 */
package com.zalvonia.fragment;

import android.content.DialogInterface;

import com.zalvonia.api.ZalvoniaApi;

class ConfirmFavoriteDialogListener implements DialogInterface.OnClickListener {
	final FavoriteLongClickListener owner;
	ConfirmFavoriteDialogListener(FavoriteLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ZalvoniaApi.getInstance().collect(owner.owner.getActivity(), owner.owner.cancelCallback, owner.owner.selectedId, String.valueOf(owner.owner.type));
	}

}
