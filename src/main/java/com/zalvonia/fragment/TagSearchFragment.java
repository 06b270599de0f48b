/*
 * Two-level tag browser. onCreateView requests the tag tree for tagId, and TagListCallback stores
 * it in tags, installs TagAdapter and fills the flow layout from the first tag. Tapping a list row
 * goes through TagItemClickListener, which moves the selection and calls populateTags again.
 * Tapping a flow entry opens ProductSearchResultActivity for that tag. The package-private fields
 * are shared with those helper classes.
 */
package com.zalvonia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvonia.activity.R;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.CategoryTreeCallback;
import com.zalvonia.model.TreeNode;
import com.zalvonia.view.FlowLayout;

import java.util.List;

public class TagSearchFragment extends Fragment {
	private String tagId;

	ListView listView;
	TagAdapter tagAdapter;
	ProgressBar progressBar;
	List<TreeNode> tags;
	private FlowLayout tagContainer;

	public static TagSearchFragment newInstance(String id) {
		TagSearchFragment f = new TagSearchFragment();
		Bundle b = new Bundle();
		// Read back under the same key in onCreate.
		b.putString("tagId", id);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tagId = getArguments().getString("tagId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout root = (LinearLayout) inflater.inflate(
				R.layout.search_product_fragment_view, container, false);
		listView = (ListView) root
				.findViewById(R.id.search_product_fragment_list);
		tagContainer = (FlowLayout) root
				.findViewById(R.id.search_product_fragment_container);
		progressBar = (ProgressBar) root
				.findViewById(R.id.search_product_fragment_progressbar);
		listView.setOnItemClickListener(itemClickListener);
		// Sent on each view creation; the callback hides progressBar whether or not the request
		// succeeded.
		ZalvoniaApi.getInstance().getShopTagsAndChildTags(getActivity(), tagListCallback, tagId);
		return root;
	}

	class TagAdapter extends BaseAdapter {

		/**
		 * Starts at 0 to match TagListCallback, which fills the flow layout from the first tag.
		 */
		private int selectedIndex = 0;

		@Override
		public int getCount() {
			// Gives zero rows while tags is still null before the tree arrives.
			return tags != null && tags.size() > 0 ? tags.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return tags.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi;
			// Only a TextView is reused, since every row this adapter makes is one.
			if (convertView != null && convertView instanceof TextView) {
				vi = convertView;
			} else {
				vi = new TextView(getActivity());
				((TextView) vi).setTextColor(getResources().getColor(
						R.color.vl_black));
				((TextView) vi).setTextSize(14);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(16, 10, 16, 10);
				((TextView) vi).setGravity(Gravity.CENTER);
				((TextView) vi).setPadding(15, 20, 15, 20);
			}
			TreeNode item = tags.get(position);
			((TextView) vi).setText(item.getName());

			// The selected row gets a white background and the selected and pressed states; every
			// other row is reset, because recycled views keep their old state.
			if (selectedIndex == position) {
				vi.setSelected(true);
				vi.setPressed(true);
				vi.setBackgroundColor(getResources().getColor(R.color.white));
			} else {
				vi.setSelected(false);
				vi.setPressed(false);
				vi.setBackgroundColor(getResources().getColor(
						R.color.main_back_colotr));
			}
			return vi;
		}

		/**
		 * Stores the index only; the caller must call notifyDataSetChanged for the highlight to
		 * move.
		 */
		public void setSelectedIndex(int index) {
			selectedIndex = index;
		}
	}

	// Shows one entry per child tag plus a final "all" entry for the parent tag.
	final void populateTags(List<TreeNode> items, TreeNode parent) {
		// Clears the previous entries so that each call replaces the layout's contents.
		tagContainer.removeAllViews();
		if (items != null && items.size() > 0) {
			// Runs one step past the children, and that extra step adds the parent entry: with 3
			// children, i = 0..2 are the children and i = 3 is the parent labelled 全部.
			for (int i = 0; (i < items.size() + 1); i++) {
				TreeNode item;
				if (i == items.size()) {
					item = parent;
				} else {
					item = items.get(i);
				}
				TextView text = new TextView(getActivity());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(8, 8, 8, 8);
				text.setLayoutParams(lp);
				text.setPadding(20, 4, 20, 4);
				text.setBackgroundResource(R.drawable.flow_text_back);
				text.setTextSize(14);
				text.setTextColor(getResources().getColor(R.color.vl_grey));
				text.setText(i==items.size() ? "全部" : item.getName());
				// This parent entry uses TagClickListener, while the branch without children uses
				// AllTagClickListener; both send the tag's name and id.
				text.setOnClickListener(new TagClickListener(this, item));
				tagContainer.addView(text);
			}
		} else {
			TextView text = new TextView(getActivity());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(8, 8, 8, 8);
			text.setLayoutParams(lp);
			text.setPadding(20, 4, 20, 4);
			text.setBackgroundResource(R.drawable.flow_text_back);
			text.setTextSize(14);
			text.setTextColor(getResources().getColor(R.color.vl_grey));
			text.setText("全部");
			text.setOnClickListener(new AllTagClickListener(this, parent));
			tagContainer.addView(text);
		}
	}

	/**
	 * Built as the fragment is constructed, so it exists before onCreateView sends the request.
	 */
	private CategoryTreeCallback tagListCallback = new TagListCallback(
			this);

	private AdapterView.OnItemClickListener itemClickListener = new TagItemClickListener(
			this);
}
