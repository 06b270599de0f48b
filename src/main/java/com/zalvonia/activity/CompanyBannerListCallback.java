/*
 * Receives the link sections for the company search banner area. A failed request, or a null or
 * empty list, hides adsLinear. Otherwise the old views are removed and replaced by one view that
 * NewsSingleUnitFactory builds from all the sections.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.callback.LinkListListener;
import com.zalvonia.model.Section;
import com.zalvonia.util.NewsSingleUnitFactory;

import java.util.List;

class CompanyBannerListCallback extends LinkListListener	{

	final SearchCompanyActivity activity;
	
	CompanyBannerListCallback(SearchCompanyActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	protected void deliverLinks(boolean success, int statusCode, List<Section> sections) {
		if(success)	{
			if(sections == null || sections.size() == 0)	{
				activity.adsLinear.setVisibility(View.GONE);
			}	else{
				activity.adsLinear.removeAllViews();
				View sectionContainer = NewsSingleUnitFactory.getInstance().createUnitView(activity, sections);
				activity.adsLinear.addView(sectionContainer);
				activity.adsLinear.setVisibility(View.VISIBLE);
			}
		}	else{
			activity.adsLinear.setVisibility(View.GONE);
		}
	}

}
