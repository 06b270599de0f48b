/*
 * Shows the mall_list_view layout and wires its back view to a MallListCloseListener built with
 * this activity.
 */
package com.zalvonia.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class MallListActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mall_list_view);

		findViewById(R.id.mall_list_view_back).setOnClickListener(new MallListCloseListener(this));
	}
}
