/*
 * Shows the service agreement page in a WebView, loaded from a fixed address when the screen is
 * created, with a back button that closes the screen.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

public class ServiceProtocolActivity extends Activity implements View.OnClickListener{
	
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_protocol_view);
		// Reports app start to the Umeng push agent before the views are set up.
		com.umeng.message.PushAgent.getInstance(this).onAppStart();;
		
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.service_protocol_view_back_button:
			finish();
			break;
		}		
	}
	
	private void initViews() {
		findViewById(R.id.service_protocol_view_back_button).setOnClickListener(this);
		webView = (WebView)findViewById(R.id.service_protocol_view_webview);
		// The page is loaded once in onCreate and is not reloaded when the activity resumes.
		webView.loadUrl("http://portal.example/m/agreement.html");
	}
	
}
