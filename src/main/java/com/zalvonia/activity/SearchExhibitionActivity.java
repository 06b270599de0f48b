/*
 * Exhibition search screen with one text field: a non-empty entry opens
 * ExhibitionSearchResultActivity with the text as "search_str", and the back button finishes the
 * screen.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 展览 搜索界面的运行类
 * 
 *
 */

public class SearchExhibitionActivity extends Activity implements View.OnClickListener {

	private EditText searchEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_exhibition_view);
		// Reports app start to the Umeng push agent, as the other screens do.
		com.umeng.message.PushAgent.getInstance(this).onAppStart();

		initViews();
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_exhibition_view_back_button:
			finish();
			break;
		case R.id.search_exhibition_view_search_button:
			String searchStr = "";
			searchStr = searchEditText.getText().toString();
			// Only the empty string is rejected; text made only of whitespace is passed through
			// unchanged.
			if (searchStr == null || searchStr.length() == 0
					|| searchStr.equals("")) {
				Toast.makeText(this, "请输入搜索内容!", Toast.LENGTH_SHORT).show();
			} else {
				Intent exhibitionSearchResultIntent = new Intent(this,
						ExhibitionSearchResultActivity.class);
				exhibitionSearchResultIntent.putExtra("search_str", searchStr);
				startActivity(exhibitionSearchResultIntent);
			}
			break;
		}
	}

	private void initViews() {
		findViewById(R.id.search_exhibition_view_back_button)
				.setOnClickListener(this);
		findViewById(R.id.search_exhibition_view_search_button)
				.setOnClickListener(this);
		searchEditText = (EditText) findViewById(R.id.search_exhibition_view_edit);
	}

	/**
	 * Called from onCreate after initViews, but the body is empty, so the call has no effect.
	 */
	private void initData() {

	}

}
