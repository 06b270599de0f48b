/*
 * Delivers the category list to SearchCompanyActivity by ending its loading state and, when the
 * load succeeds, handing the categories to populateCategories. statusCode is unused, and a failure
 * adds no message.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.callback.CategoryListListener;
import com.zalvonia.model.CategoryInfo;

import java.util.List;

class CompanyCategoryListCallback extends CategoryListListener	{

	final SearchCompanyActivity activity;
	
	CompanyCategoryListCallback(SearchCompanyActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	protected void deliverCategories(boolean success, int statusCode, List<CategoryInfo> categories) {
		// The loading view hides on both outcomes. Only success shows the tags.
		activity.progressBar.setVisibility(View.GONE);
		if(success)	{
			activity.populateCategories(categories);
		}
	}

}
