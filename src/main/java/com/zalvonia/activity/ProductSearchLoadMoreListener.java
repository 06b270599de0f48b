package com.zalvonia.activity;

import com.paging.listview.PagingListView;

class ProductSearchLoadMoreListener implements PagingListView.Pagingable	{

	final ProductSearchResultActivity activity;
	
	ProductSearchLoadMoreListener(ProductSearchResultActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	public void onLoadMoreItems() {
		// 加载更多，上拉到底部时触发
		if (!activity.loading) {
			// Requests the next page only while hasMore is true, which follows a full page.
			// Otherwise it calls listView.onFinishLoading(false, null).
			if (activity.hasMore) {
				activity.requestSearch();
			} else {
				activity.listView.onFinishLoading(false, null);
			}
		}
	}

}
