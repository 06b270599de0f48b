/*
 * Opens the detail link for a tapped favorite, picking the model class from the fragment's type.
 */
package com.zalvonia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zalvonia.model.Company;
import com.zalvonia.model.CollectInfo;
import com.zalvonia.model.NewsItem;
import com.zalvonia.model.ProductItem;
import com.zalvonia.util.StringUtils;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final FavoriteListFragment owner;
	FavoriteItemClickListener(FavoriteListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes owner.items directly, the same list the adapter draws from, and the
		// cast assumes every item is of the class tied to the current type. Types other than 1, 2,
		// 4 and 7 ignore the tap.
		switch (owner.type) {
		case 1:
			ProductItem product = (ProductItem) owner.items.get(position);
			StringUtils.getInstance().openLink(owner.getActivity(), product, null);
			break;
		case 2:
			Company company = (Company) owner.items.get(position);
			StringUtils.getInstance().openLink(owner.getActivity(), company, null);
			break;
		case 4:
			NewsItem news = (NewsItem) owner.items.get(position);
			StringUtils.getInstance().openLink(owner.getActivity(), news, null);
			break;
		case 7:
			CollectInfo exhibition = (CollectInfo) owner.items.get(position);
			StringUtils.getInstance().openLink(owner.getActivity(), exhibition, null);
			break;
		default:
			break;
		}
	}

}
