/*
 * Displays the join_exhibition_view layout and reports app start to PushAgent. Its one wired
 * control is the back button, which finishes the activity, and clicks on any other id fall through
 * unhandled.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.umeng.message.PushAgent;

public class JoinExhibitionActivity extends Activity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.join_exhibition_view);
		PushAgent.getInstance(this).onAppStart();

		initViews();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.join_exhibigion_view_back_button:
				this.finish();
				break;
		}
	}
	
	private void initViews(){
		findViewById(R.id.join_exhibigion_view_back_button).setOnClickListener(this);
	}
	
}
