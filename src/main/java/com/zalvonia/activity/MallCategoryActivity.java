/*
 * Shows the shop tag screen. initViews wires the back button, finds the tag container and shows
 * the progress bar. Then onCreate requests the shop tags from ZalvoniaApi, passing a
 * MallCategoryCallback that holds this activity. The back button only finishes the activity.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.CategoryTreeCallback;

public class MallCategoryActivity extends Activity implements View.OnClickListener {
	ProgressBar progressBar;
	LinearLayout tagContainer;

	private CategoryTreeCallback dataCallback = new MallCategoryCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mall_category_view);
		com.umeng.message.PushAgent.getInstance(this).onAppStart();

		// Views are looked up before the request starts, so progressBar and tagContainer are
		// already set by then.
		initViews();
		ZalvoniaApi.getInstance().getShopTags(this, dataCallback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mall_category_view_back_button:
			this.finish();
			break;
		default:
			break;
		}
	}

	private void initViews() {
		findViewById(R.id.mall_category_view_back_button).setOnClickListener(this);
		tagContainer = (LinearLayout) findViewById(R.id.mall_category_view_tag_container);
		progressBar = (ProgressBar) findViewById(R.id.mall_category_view_progessbar);
		progressBar.setVisibility(View.VISIBLE);
	}
}
