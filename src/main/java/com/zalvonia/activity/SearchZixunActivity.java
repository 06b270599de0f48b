/*
 * Industry-news search screen: a non-empty query opens ZixunSearchResultActivity with the text as
 * "search_str", and the back button finishes the screen.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 行业资讯 搜索界面的运行类
 * 
 *
 */

public class SearchZixunActivity extends Activity implements View.OnClickListener {

	private EditText searchEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_zixun_view);
		// Reports app start to the Umeng push agent.
		com.umeng.message.PushAgent.getInstance(this).onAppStart();

		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_zixun_view_back_button:
			finish();
			break;
		case R.id.search_zixun_view_search_button:
			String searchStr = "";
			searchStr = searchEditText.getText().toString();
			// Only the empty string is refused; text made only of spaces is sent on as it is.
			if (searchStr == null || searchStr.length() == 0
					|| searchStr.equals("")) {
				Toast.makeText(this, "请输入搜索内容!", Toast.LENGTH_SHORT).show();
			} else {
				Intent searchResultIntent = new Intent(this,
						ZixunSearchResultActivity.class);
				searchResultIntent.putExtra("search_str", searchStr);
				startActivity(searchResultIntent);
			}
			break;
		}
	}

	private void initViews() {
		findViewById(R.id.search_zixun_view_back_button).setOnClickListener(
				this);
		findViewById(R.id.search_zixun_view_search_button).setOnClickListener(
				this);
		searchEditText = (EditText) findViewById(R.id.search_zixun_view_edit);
	}

	private void initData() {

	}

}
