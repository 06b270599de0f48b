/*
 * Click handler for a top-level region: writes its name into the popup's region text, stores its
 * id as that view's tag, and has the activity list the region's areas.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.model.Region;

class CompanyCategoryClickListener implements View.OnClickListener	{

	final SearchCompanyActivity activity;
	final Region category;
	
	CompanyCategoryClickListener(SearchCompanyActivity activity, Region category)	{
		this.activity = activity;
		this.category = category;
	}
	
	@Override
	public void onClick(View v) {
		// 点击了一级分类
		activity.popupRegionText.setText(category.getName());
		activity.popupRegionText.setTag(category.getId());
		activity.populateAreas(category.getAreas());
	}

}
