package com.zalvonia.fragment;

import android.view.View;

import com.zalvonia.callback.CategoryTreeCallback;
import com.zalvonia.model.TreeNode;

import java.util.List;

class TagListCallback extends CategoryTreeCallback {
	TagSearchFragment fragment;

	TagListCallback(TagSearchFragment frag) {
		fragment = frag;
	}

	@Override
	protected void deliver(boolean isOk, int errorType, List<TreeNode> items) {
		// The progress bar is hidden on failure too.
		fragment.progressBar.setVisibility(View.GONE);
		if (isOk) {
			fragment.tags = items;
			// The adapter is created once and reused on later deliveries.
			if (fragment.tagAdapter == null) {
				fragment.tagAdapter = fragment.new TagAdapter();
			}
			fragment.listView.setAdapter(fragment.tagAdapter);
			// The flow layout starts with the first tag's children, matching the adapter's initial
			// selected index of 0; with no tags it stays empty.
			if (fragment.tags.size() > 0) {
				fragment.populateTags(fragment.tags.get(0).getChildren(), fragment.tags.get(0));
			}
		}
	}

}
