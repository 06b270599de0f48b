/*
 * Click handler for one area in the region popup: closes the popup, then opens
 * CompanySearchResultActivity with the area's id as area_id and its name as tag_name.
 */
package com.zalvonia.activity;

import android.content.Intent;
import android.view.View;

import com.zalvonia.model.Region;

class CompanyAreaClickListener implements View.OnClickListener	{

	final SearchCompanyActivity activity;
	final Region.Area area;
	
	CompanyAreaClickListener(SearchCompanyActivity activity, Region.Area area)	{
		this.activity = activity;
		this.area = area;
	}
	
	@Override
	public void onClick(View v) {
		// 关闭弹窗 进入搜索结果
		activity.hidePopup();
		Intent intent = new Intent(activity, CompanySearchResultActivity.class);
		intent.putExtra("area_id", area.getId());
		intent.putExtra("tag_name", area.getName());
		activity.startActivity(intent);
	}

}
