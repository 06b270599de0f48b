/*
 * Confirm button of a clear-cache dialog: dismisses the dialog, then empties Universal Image
 * Loader's memory cache and disk cache through its shared singleton.
 */
package com.zalvonia.activity;

import android.content.DialogInterface;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener	{

	final SetActivity activity;
	
	
	ClearCacheConfirmListener(SetActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
	}

}
