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
		// The row's card is read from the adapter, which keeps the shown rows while a refresh is
		// pending.
		Card card = (Card) activity.adapter.getItem(position);
		StringUtils.getInstance().openLink(activity, card, null);
	}

}
