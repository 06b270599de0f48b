/*
 * Click handler for a category tag: opens CompanySearchResultActivity with the category id under
 * otd_id and its name under tag_name; unlike the area handler, it closes no popup first.
 */
package com.zalvonia.activity;

import android.content.Intent;
import android.view.View;

import com.zalvonia.model.CategoryInfo;

class CompanyTagClickListener implements View.OnClickListener	{

	final SearchCompanyActivity activity;
	final CategoryInfo category;
	
	CompanyTagClickListener(SearchCompanyActivity activity, CategoryInfo category)	{
		this.activity = activity;
		this.category = category;
	}
	
	@Override
	public void onClick(View v) {
		// 进入搜索结果
		Intent intent = new Intent(activity, CompanySearchResultActivity.class);
		intent.putExtra("otd_id", category.getId());
		intent.putExtra("tag_name", category.getName());
		activity.startActivity(intent);
	}

}
