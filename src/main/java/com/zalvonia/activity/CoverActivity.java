/*
 * Full-screen view of the stored cover image, with a back button that finishes the activity.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvonia.application.ZalvoniaApplication;

/**
 * 封面: the cover image the splash screen keeps (pref "splash_image").
 */
public class CoverActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cover_view);

		findViewById(R.id.cover_view_back_button).setOnClickListener(this);
		SimpleDraweeView coverImage = (SimpleDraweeView) findViewById(R.id.cover_view_image);
		// The URI is read from preferences each time the screen is created, so it shows whatever
		// was last stored under splash_image.
		coverImage.setImageURI(Uri.parse(ZalvoniaApplication.preferences.getString("splash_image", "")));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cover_view_back_button) {
			finish();
		}
	}
}
