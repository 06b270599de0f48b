/*
 * Opens ProductSearchResultActivity for one tag with "tag_name" and "tag_id" extras. populateTags
 * attaches it to every entry in the flow layout, including the trailing parent entry.
 */
package com.zalvonia.fragment;

import android.content.Intent;
import android.view.View;

import com.zalvonia.activity.ProductSearchResultActivity;
import com.zalvonia.model.TreeNode;

class TagClickListener implements View.OnClickListener {
	TagSearchFragment fragment;
	TreeNode tag;

	TagClickListener(TagSearchFragment frag, TreeNode t) {
		fragment = frag;
		tag = t;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(),
				ProductSearchResultActivity.class);
		intent.putExtra("tag_name", tag.getName());
		intent.putExtra("tag_id", tag.getId());
		fragment.startActivity(intent);
	}

}
