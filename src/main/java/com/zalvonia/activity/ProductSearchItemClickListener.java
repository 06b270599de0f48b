package com.zalvonia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalvonia.model.Card;
import com.zalvonia.util.StringUtils;

class ProductSearchItemClickListener implements AdapterView.OnItemClickListener	{

	final ProductSearchResultActivity activity;
	
	ProductSearchItemClickListener(ProductSearchResultActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes results directly, so results must keep the same order as the list
		// rows.
		Card card = activity.results.get(position);
		StringUtils.getInstance().openLink(activity, card, null);
	}

}
