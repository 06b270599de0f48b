/*
 * Opens ProductSearchResultActivity from the fragment for one tag, passing the tag's name and id
 * as the "tag_name" and "tag_id" extras. TagSearchFragment attaches it to the lone "all" entry
 * that stands for a tag without children.
 */
package com.zalvonia.fragment;

import android.content.Intent;
import android.view.View;

import com.zalvonia.activity.ProductSearchResultActivity;
import com.zalvonia.model.TreeNode;

class AllTagClickListener implements View.OnClickListener {
	TagSearchFragment fragment;
	TreeNode tag;

	AllTagClickListener(TagSearchFragment frag, TreeNode t) {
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
