/*
 * Item click handler for the message list; its body is empty, so tapping a message or notice row
 * has no effect.
 */
package com.zalvonia.fragment;

import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageListFragment owner;
	MessageItemClickListener(MessageListFragment owner) {
		this.owner = owner;
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
