package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.callback.ExhibitorListCallback;
import com.zalvonia.model.Card;

import java.util.List;

/**
 * Applies one page of product search results to ProductSearchResultActivity. It stops the refresh
 * spinner, updates the total count, appends the cards, advances page, and sets hasMore from
 * whether the page came back full. An empty overall result swaps the list for the empty-state
 * views.
 */
class ProductSearchResultListCallback extends ExhibitorListCallback {

	final ProductSearchResultActivity activity;
	
	ProductSearchResultListCallback(ProductSearchResultActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	protected void deliver(boolean success, int total, List<Card> cards) {
		activity.refreshView.setRefreshing(false);
		activity.refreshView.setLastLoadTime(System.currentTimeMillis());//下拉刷新完成
		if(success)	{
			activity.totalCountText.setText(activity.tagName+"  共找到 "+String.valueOf(total)+" 件产品");
			// Only page 1 calls adapter.removeAllItems(). The page number then advances for the next request.
			if(activity.page == 1)	{
				activity.adapter.removeAllItems();
			}
			activity.page++;
			activity.loading= false;
			activity.results.addAll(cards);
			activity.listView.onFinishLoading(true, cards);
			// A full page means more may follow: with a pageSize of 20, 20 cards keep loading on,
			// while 15 turn off the list's more-items flag.
			if(cards.size() == activity.pageSize)	{
				activity.hasMore = true;
			}	else{
				activity.hasMore = false;
				activity.listView.setHasMoreItems(activity.hasMore);
			}
		}	else{
			activity.hasMore = false;
			activity.listView.setHasMoreItems(activity.hasMore);
		}
		if(activity.results.size() == 0)	{
			activity.emptyText.setVisibility(View.VISIBLE);
			activity.addMoreButton.setVisibility(View.VISIBLE);
			activity.refreshView.setVisibility(View.GONE);
			activity.totalCountText.setVisibility(View.GONE);
		}
	}
}
