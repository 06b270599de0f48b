/*
 * When a top-level tag row is tapped, selects that row, redraws the list, and refills the flow
 * layout with the tag's children. If the tag has no children, only a single entry for the tag
 * itself is shown.
 */
package com.zalvonia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zalvonia.model.TreeNode;

import java.util.List;

class TagItemClickListener implements AdapterView.OnItemClickListener {
	TagSearchFragment fragment;

	TagItemClickListener(TagSearchFragment frag) {
		fragment = frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.tagAdapter.setSelectedIndex(position);
		// Needed because setSelectedIndex only stores the index, and the highlight is drawn in
		// getView.
		fragment.tagAdapter.notifyDataSetChanged();

		TreeNode item = fragment.tags.get(position);
		List<TreeNode> items = item.getChildren();
		if (items != null && items.size() > 0) {
			fragment.populateTags(item.getChildren(), item);
		} else {
			// Passing null makes populateTags show only the lone entry wired to
			// AllTagClickListener.
			fragment.populateTags(null, item);
		}
	}

}
