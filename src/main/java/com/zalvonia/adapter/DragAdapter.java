/*
 * Extends ChannelAdapter with a held cell for dragging and a changed flag. moveItem reorders the
 * shared list and marks the destination as held. setShowDropItem(false) blanks that cell, and
 * hasChanged reports whether any add, move or removal has happened.
 */
package com.zalvonia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvonia.activity.R;
import com.zalvonia.model.Category;

import java.util.List;

/**
 * The subscribed channels (the upper, draggable grid of the channel editor). The first channel
 * is fixed.
 */
public class DragAdapter extends ChannelAdapter {

	// where the dragged item sits now; blank while the drag lasts
	private int holdPosition = -1;
	private boolean showDropItem = true;
	// set by any add, remove or move
	private boolean changed = false;

	public DragAdapter(Context context, List<Category> channelList) {
		super(context, channelList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		TextView text = (TextView) view.findViewById(R.id.text_item);
		if (position == 0) {
			// the fixed channel
			text.setEnabled(false);
		}
		// A held or blank cell is also set selected, which gives it its own background state.
		if ((!showDropItem && position == holdPosition) || isBlank(position)) {
			text.setText("");
			text.setSelected(true);
		}
		return view;
	}

	@Override
	public void addItem(Category channel) {
		changed = true;
		super.addItem(channel);
	}

	public void moveItem(int from, int to) {
		// Example: moveItem(1, 3) on [A,B,C,D] gives [A,C,D,B] and holdPosition 3.
		holdPosition = to;
		Category item = channelList.remove(from);
		channelList.add(to, item);
		changed = true;
		notifyDataSetChanged();
	}

	@Override
	public void removeSelectedItem() {
		changed = true;
		super.removeSelectedItem();
	}

	public void setShowDropItem(boolean show) {
		showDropItem = show;
	}

	public boolean hasChanged() {
		return changed;
	}
}
