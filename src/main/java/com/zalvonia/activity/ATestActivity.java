/*
 * Developer test screen setup: after the layout is inflated, a width probe (ATestWidthRunnable) is
 * queued on the image view, and two buttons are wired to the same Sina text share. The two buttons
 * differ only in which listener receives the share result.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;

/**
 * Developer test screen: a width probe of an image and two share calls whose results show.
 */
public class ATestActivity extends Activity implements View.OnClickListener {

	View imageView;
	TextView tempText;

	private final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.atest_view);

		imageView = findViewById(R.id.atest_view_image);
		tempText = (TextView) findViewById(R.id.atest_view_temp_text);
		findViewById(R.id.atest_view_share_button).setOnClickListener(this);
		findViewById(R.id.atest_view_share_two_button).setOnClickListener(this);
		// Posted, so the probe runs after the first layout.
		imageView.post(new ATestWidthRunnable(this));
	}

	@Override
	public void onClick(View v) {
		SinaShareContent content = new SinaShareContent();
		content.setShareContent("分享测试");
		content.setTitle("ATest");
		// The content is attached to shareService before postShare, because postShare posts the
		// media set last. Both buttons go through this step.
		shareService.setShareMedia(content);
		// Any other id takes the else branch. Only the two share buttons are registered with this
		// listener, so the else branch means the second button.
		if (v.getId() == R.id.atest_view_share_button) {
			shareService.postShare(this, SHARE_MEDIA.SINA, new ShareToastListener(this));
		} else {
			shareService.postShare(this, SHARE_MEDIA.SINA, new ShareFeedbackListener(this));
		}
	}
}
