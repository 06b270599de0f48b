/*
 * Handles a long press on a favorite: it records the item's link id on the fragment, then opens a
 * confirmation dialog. The dialog's positive button sends the removal and its negative button does
 * nothing.
 */
package com.zalvonia.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.zalvonia.model.Company;
import com.zalvonia.model.CollectInfo;
import com.zalvonia.model.NewsItem;
import com.zalvonia.model.ProductItem;

class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener {
	final FavoriteListFragment owner;
	FavoriteLongClickListener(FavoriteListFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Each case casts the item to the class tied to the type; for any other type, selectedId
		// keeps its earlier value.
		switch (owner.type) {
		case 1:
			ProductItem product = (ProductItem) owner.items.get(position);
			owner.selectedId = product.getLinkId();
			break;
		case 2:
			Company company = (Company) owner.items.get(position);
			owner.selectedId = company.getLinkId();
			break;
		case 4:
			NewsItem news = (NewsItem) owner.items.get(position);
			owner.selectedId = news.getLinkId();
			break;
		case 7:
			CollectInfo exhibition = (CollectInfo) owner.items.get(position);
			owner.selectedId = exhibition.getLinkId();
			break;
		default:
			break;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
		builder.setTitle("取消收藏");
		builder.setCancelable(true);
		// Both dialog listeners get this object, and the confirm listener reaches the fragment and
		// selectedId through it.
		builder.setNegativeButton("取消", new CancelFavoriteDialogListener(FavoriteLongClickListener.this));
		builder.setPositiveButton("确定",  new ConfirmFavoriteDialogListener(FavoriteLongClickListener.this));
		builder.show();
		// Consumed, so the list does not also take it as a tap and open the detail.
		return true;
	}

}
