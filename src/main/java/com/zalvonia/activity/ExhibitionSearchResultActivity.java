/*
 * Shows a result screen titled with the "search_str" string extra of the launching intent, and
 * finishes when the back button is clicked. initViews must run before showSearchText because it
 * assigns titleView.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.message.PushAgent;

public class ExhibitionSearchResultActivity extends Activity implements View.OnClickListener{
	
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.exhibition_search_result_view);
		PushAgent.getInstance(this).onAppStart();
		
		initViews();
		showSearchText();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.exhibition_search_result_view_back_button:
				this.finish();
				break;
		}
	}
	
	private void initViews(){
		findViewById(R.id.exhibition_search_result_view_back_button).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.exhibition_search_result_view_title);
	}
	
	private void showSearchText(){
		Intent intent = getIntent();
		String value = intent.getStringExtra("search_str");
		// Without that extra the title keeps whatever text the layout gives it.
		if(value != null){
			titleView.setText(value);
		}
	}
}
