/*
 * Common Activity base that only forwards onCreate to the platform and offers an empty-string
 * constant.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {

	public static final String EMPTY = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
