/*
 * Receives the product category tree. The progress bar is hidden whether or not the request
 * succeeded, and only a successful load passes the nodes to showTabs.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.callback.CategoryTreeCallback;
import com.zalvonia.model.TreeNode;

import java.util.List;

class SearchProductListCallback extends CategoryTreeCallback	{

	final SearchProductActivity activity;
	
	SearchProductListCallback(SearchProductActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	protected void deliver(boolean success, int statusCode, List<TreeNode> nodes) {
		activity.progressBar.setVisibility(View.GONE);
		if(success)	{
			activity.showTabs(nodes);
		}
	}

}
