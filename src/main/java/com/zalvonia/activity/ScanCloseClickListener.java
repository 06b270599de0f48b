/*
 * Click handler for the scan screen's close control: finishes ScanActivity and does nothing else.
 */
package com.zalvonia.activity;

import android.view.View;

class ScanCloseClickListener implements View.OnClickListener	{

	final ScanActivity activity;
	
	ScanCloseClickListener(ScanActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// 关闭窗口
		activity.finish();
	}

}
