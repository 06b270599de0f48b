/*
 * Adapts the getAboutUs result for AboutVlActivity. It holds the activity and, when the load
 * succeeds, copies the delivered WebContent's title and content into the activity's two text
 * views.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.WebContentListener;
import com.zalvonia.model.WebContent;

/**
 * Shows the about text (title and content) from getAboutUs; a failure leaves the page as it is.
 */
class AboutVlCallback extends WebContentListener {

	final AboutVlActivity activity;

	AboutVlCallback(AboutVlActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void deliverWebContent(boolean success, WebContent content) {
		if (success) {
			activity.titleText.setText(content.getTitle());
			activity.contentText.setText(content.getContent());
		}
	}
}
