/*
 * Backs a grid of channel names from a list it shares with its caller, since the list is stored,
 * not copied. Two markers blank cells during moves: visible hides the last cell and removePosition
 * hides one chosen cell. isBlank checks both, and the subclass DragAdapter reuses it.
 */
package com.zalvonia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvonia.activity.R;
import com.zalvonia.model.Category;

import java.util.List;

/**
 * The channels not subscribed to (the lower grid of the channel editor).
 */
public class ChannelAdapter extends BaseAdapter {

	private Context context;
	List<Category> channelList;
	// false hides the last item, the one just added, until its flying copy lands
	private boolean visible = true;
	// the item about to leave this grid, shown blank meanwhile
	private int removePosition = -1;

	public ChannelAdapter(Context context, List<Category> channelList) {
		this.context = context;
		this.channelList = channelList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty instead of failing.
		return channelList == null ? 0 : channelList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemAt(position);
	}

	public Category itemAt(int position) {
		return channelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(context, R.layout.channel_item, null);
		TextView text = (TextView) view.findViewById(R.id.text_item);
		text.setText(itemAt(position).getName());
		if (isBlank(position)) {
			text.setText("");
		}
		return view;
	}

	boolean isBlank(int position) {
		// Example: with 5 channels and visible false, position 4 is blank; with removePosition 2,
		// position 2 is blank as well.
		return (!visible && position == channelList.size() - 1) || position == removePosition;
	}

	public List<Category> getItems() {
		return channelList;
	}

	public void addItem(Category channel) {
		channelList.add(channel);
		notifyDataSetChanged();
	}

	public void setSelectedPosition(int position) {
		removePosition = position;
		notifyDataSetChanged();
	}

	/**
	 * Needs setSelectedPosition first; afterwards no cell is marked for removal.
	 */
	public void removeSelectedItem() {
		channelList.remove(removePosition);
		removePosition = -1;
		notifyDataSetChanged();
	}

	public void setEnabled(boolean visible) {
		// Does not call notifyDataSetChanged, so the change shows only on the next redraw.
		this.visible = visible;
	}
}
