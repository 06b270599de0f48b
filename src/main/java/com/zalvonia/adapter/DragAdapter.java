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
 * The subscribed channels (the upper, draggable grid of the channel editor). The first channel
 * is fixed.
 */
public class DragAdapter extends BaseAdapter {

	private Context context;
	private List<Category> channelList;
	// false hides the last item, the one just added, until its flying copy lands
	private boolean visible = true;
	private int removePosition = -1;
	// where the dragged item sits now; blank while the drag lasts
	private int holdPosition = -1;
	private boolean showDropItem = true;
	// set by any add, remove or move
	private boolean changed = false;

	public DragAdapter(Context context, List<Category> channelList) {
		this.context = context;
		this.channelList = channelList;
	}

	@Override
	public int getCount() {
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
		if (position == 0) {
			// the fixed channel
			text.setEnabled(false);
		}
		if ((!showDropItem && position == holdPosition)
				|| (!visible && position == channelList.size() - 1) || position == removePosition) {
			text.setText("");
			text.setSelected(true);
		}
		return view;
	}

	public List<Category> getItems() {
		return channelList;
	}

	public void addItem(Category channel) {
		channelList.add(channel);
		changed = true;
		notifyDataSetChanged();
	}

	public void moveItem(int from, int to) {
		holdPosition = to;
		Category item = channelList.remove(from);
		channelList.add(to, item);
		changed = true;
		notifyDataSetChanged();
	}

	public void setSelectedPosition(int position) {
		removePosition = position;
		notifyDataSetChanged();
	}

	public void removeSelectedItem() {
		channelList.remove(removePosition);
		removePosition = -1;
		changed = true;
		notifyDataSetChanged();
	}

	public void setEnabled(boolean visible) {
		this.visible = visible;
	}

	public void setShowDropItem(boolean show) {
		showDropItem = show;
	}

	public boolean hasChanged() {
		return changed;
	}
}
