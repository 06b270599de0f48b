/*
 * Delivers area regions to SearchCompanyActivity. On success the list is kept in the activity's
 * questions list and passed to populateRegions. A failed load changes nothing, and statusCode is
 * never read.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.AreaListListener;
import com.zalvonia.model.Region;

import java.util.List;

class CompanyAreaListCallback extends AreaListListener	{

	final SearchCompanyActivity activity;
	
	CompanyAreaListCallback(SearchCompanyActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	protected void deliverAreas(boolean success, int statusCode, List<Region> areas) {
		if(success)	{
			// Appends, so repeated deliveries accumulate in questions. Only the new areas are
			// rendered.
			activity.questions.addAll(areas);
			activity.populateRegions(areas);
		}
	}

}
