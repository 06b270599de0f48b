/*
 * Pull-to-refresh handler for product search results: the activity's paging state is reset before
 * the request, so the new search starts from that reset state.
 */
package com.zalvonia.activity;

import com.yalantis.phoenix.PullToRefreshView;

class ProductSearchRefreshListener implements PullToRefreshView.OnRefreshListener	{

	final ProductSearchResultActivity activity;
	
	ProductSearchRefreshListener(ProductSearchResultActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		// 刷新，下拉到顶部时触发
		activity.resetPaging();
		activity.requestSearch();
	}

}
