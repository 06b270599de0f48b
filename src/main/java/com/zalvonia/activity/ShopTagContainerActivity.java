/*
 * Shows the progress bar, then requests the shop tags once in onCreate; ShopTagLoadCallback gets
 * this activity and can reach progressBar and contentLayout, which are package-private.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.CategoryTreeCallback;

/**
 * Shop tags as ShopTagUnit rows, filled by ShopTagLoadCallback from getShopTags.
 */
public class ShopTagContainerActivity extends Activity implements View.OnClickListener {
	ProgressBar progressBar;
	LinearLayout contentLayout;

	private CategoryTreeCallback dataCallback = new ShopTagLoadCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_tag_container_view);

		findViewById(R.id.shop_tag_container_view_back_button).setOnClickListener(this);
		contentLayout = (LinearLayout) findViewById(R.id.shop_tag_container_view_content);
		progressBar = (ProgressBar) findViewById(R.id.shop_tag_container_view_progressbar);
		// Made visible before the request is sent, so the wait shows from the start.
		progressBar.setVisibility(View.VISIBLE);
		ZalvoniaApi.getInstance().getShopTags(this, dataCallback);
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view this listener is set on, so no other id is checked.
		if (v.getId() == R.id.shop_tag_container_view_back_button) {
			finish();
		}
	}
}
