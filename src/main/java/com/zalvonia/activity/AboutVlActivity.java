/*
 * Shows the installed version at once from ZalvoniaApplication.versionName, then asks the server
 * for the about text. AboutVlCallback fills titleText and contentText, which are package-private
 * so it can reach them. The back button only finishes the activity.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.application.ZalvoniaApplication;

/**
 * 关于我们: the version and the text the server keeps for this page.
 */
public class AboutVlActivity extends Activity implements View.OnClickListener {

	TextView titleText;
	TextView contentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_vl_view);

		findViewById(R.id.about_vl_view_back_button).setOnClickListener(this);
		((TextView) findViewById(R.id.about_vl_view_version_text)).setText(ZalvoniaApplication.versionName);
		titleText = (TextView) findViewById(R.id.about_vl_view_title_text);
		contentText = (TextView) findViewById(R.id.about_vl_view_content_text);
		// The request goes out after both text views are found, because the callback writes
		// straight into them.
		ZalvoniaApi.getInstance().getAboutUs(this, new AboutVlCallback(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.about_vl_view_back_button) {
			finish();
		}
	}
}
