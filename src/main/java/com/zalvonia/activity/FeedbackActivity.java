/*
 * Lets the user type feedback and sends it, with the application's versionName, through
 * ZalvoniaApi.appUserFeedback; the reply goes to a FeedbackCallback built with this activity.
 * onResume sizes the text box from the screen width each time the activity resumes, and the back
 * button finishes it.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.util.StringUtils;

public class FeedbackActivity extends Activity implements View.OnClickListener{
	
	private EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.feedback_view);
		PushAgent.getInstance(this).onAppStart();
		
		initViews();
	}

	private void initViews(){
		// Both buttons route to onClick, which tells them apart by view id.
		findViewById(R.id.feedback_view_back_button).setOnClickListener(this);
		findViewById(R.id.feedback_view_commit_button).setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.feedback_view_edit);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// For a screenWidth of 736 px the box is 720 by 432, since the
		// height is three fifths of the width with integer division. The margins are 16 px on each
		// side.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ZalvoniaApplication.screenWidth - 16, (ZalvoniaApplication.screenWidth - 16) * 3 / 5);
		params.setMargins(16, 16, 16, 16);
		contentEdit.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.feedback_view_back_button:
				this.finish();
				break;
			case R.id.feedback_view_commit_button:
				String content = contentEdit.getText().toString();
				// Text that StringUtils.isBlank accepts only shows a toast; nothing is sent, so an
				// empty box never reaches the API.
				if(content == null || StringUtils.getInstance().isBlank(content)){
					Toast.makeText(this, "请输入意见!", Toast.LENGTH_SHORT).show();
				} else {
					ZalvoniaApi.getInstance().appUserFeedback(this, submitCallback, ZalvoniaApplication.versionName, content);
				}
				break;
		}
	}

	/**
	 * Built at construction time, so it exists before the first commit click.
	 */
	private JsonResponseListener submitCallback = new FeedbackCallback(this);
}
