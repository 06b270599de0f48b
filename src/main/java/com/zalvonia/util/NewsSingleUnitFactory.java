/*
 * A single shared factory that picks the view for a list of Section ads. Exactly one Section goes
 * into a NewsBigUnit, and any other count goes into a ProductAboutUnit that receives the whole
 * list.
 */
package com.zalvonia.util;

import android.content.Context;
import android.view.View;

import com.zalvonia.activity.R;
import com.zalvonia.model.Section;
import com.zalvonia.view.NewsBigUnit;
import com.zalvonia.view.ProductAboutUnit;

import java.util.List;

/**
 * Builds the view for a list of ad links: one link gets the large unit, more share one list unit.
 */
public class NewsSingleUnitFactory {

	private static final NewsSingleUnitFactory instance = new NewsSingleUnitFactory();

	private NewsSingleUnitFactory() {
	}

	public static NewsSingleUnitFactory getInstance() {
		return instance;
	}

	public View createUnitView(Context context, List<Section> sections) {
		// An empty list also takes the ProductAboutUnit branch, and a null list throws here.
		if (sections.size() == 1) {
			// The cast requires the layout's root to be a NewsBigUnit. Because it is inflated with
			// a null parent, the caller supplies the layout params when adding it.
			NewsBigUnit newsBigUnit = (NewsBigUnit) View.inflate(context, R.layout.news_big_unit, null);
			newsBigUnit.setAdsContent(sections.get(0));
			return newsBigUnit;
		}
		ProductAboutUnit productAboutUnit = (ProductAboutUnit) View.inflate(context, R.layout.product_about_unit, null);
		productAboutUnit.setAdsContent(sections);
		return productAboutUnit;
	}
}
