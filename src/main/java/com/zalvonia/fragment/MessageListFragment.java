/*
 * Shows one paged list of either messages or notices, chosen by the tab position passed to
 * newInstance. onCreate fixes the type and resets paging state, and onCreateView wires the list
 * and sends the first request. MessageLoadCallback and MessagePagingListener then update the
 * package-visible page, hasMore, loading and items fields as replies arrive.
 */
package com.zalvonia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.paging.listview.PagingBaseAdapter;
import com.paging.listview.PagingListView;
import com.zalvonia.activity.R;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.MessageListListener;
import com.zalvonia.model.MessageInfo;
import com.zalvonia.view.NoticeUnit;
import com.zalvonia.view.XiaoXiUnit;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends Fragment {
	PagingListView listView;
	TextView emptyText;
	private MessageAdapter adapter;
	List<MessageInfo> items;
	private int type = 0; //1:消息 0:通知
	boolean hasMore = false;
	/**
	 * Starts true so that paging events are ignored until the first successful reply.
	 */
	boolean loading = true;
	int page = 1;
	int pageSize = 10;
	private MessageListListener callback = new MessageLoadCallback(this);
	private PagingListView.Pagingable pagingListener = new MessagePagingListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);

	private static final String POSITION_ARG = "position";

public MessageListFragment() {
	}

	public static MessageListFragment newInstance(int position) {
		MessageListFragment fragment = new MessageListFragment();
		Bundle args = new Bundle();
		args.putInt(POSITION_ARG, position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Position 0 maps to type 1, and every other position maps to type 0; for example,
		// position 1 shows notices.
		type = (getArguments().getInt(POSITION_ARG) == 0)?1:0;
		page = 1;
		loading = true;
		// Created here so the list already exists before any reply can append to it.
		items = new ArrayList<MessageInfo>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout view = (LinearLayout) inflater.inflate(R.layout.xiaoxi_fragment, container, false);
		emptyText = (TextView) view.findViewById(R.id.xiaoxi_fragment_empty_text);
		listView = (PagingListView) view.findViewById(R.id.xiaoxi_fragment_listview);
		
		listView.setHasMoreItems(true);
		listView.setPagingableListener(pagingListener);
		listView.setOnItemClickListener(itemClickListener);
		adapter = new MessageAdapter();
		listView.setAdapter(adapter);
		// The text depends on the type, and MessageLoadCallback decides when it is shown.
		if (type == 0) {
			emptyText.setText("您还没有通知!");
		} else {
			emptyText.setText("您还没有消息!");
		}
		loadData();
		return view;
	}
	
	/**
	 * Sends the type as a string, "1" or "0", together with the current page and pageSize;
	 * MessageLoadCallback receives the reply.
	 */
	final void loadData() {
		ZalvoniaApi.getInstance().getMessages(getActivity(), callback, String.valueOf(type), page, pageSize);
	}

	/**
	 * Uses NoticeUnit rows for notices and XiaoXiUnit rows for messages, reusing convertView only
	 * when it already has the right class.
	 */
	private class MessageAdapter extends PagingBaseAdapter<MessageInfo> {
	    public MessageAdapter() {
	    }

	    @Override
	    public int getCount() {
	        return items.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        return items.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View view;
	        if (type == 0) {
	        	if (convertView == null || !(convertView instanceof NoticeUnit)) {
		            view = View.inflate(getActivity(), R.layout.notice_unit, null);
		        } else {
		            view = convertView;
		        }
	        	((NoticeUnit)view).setContent(items.get(position));
	        }
	        else {
	        	if (convertView == null || !(convertView instanceof XiaoXiUnit)) {
		            view = View.inflate(getActivity(), R.layout.xiaoxi_unit, null);
		        } else {
		            view = convertView;
		        }
	        	((XiaoXiUnit)view).setContent(items.get(position));
	        }
	        return view;
	    }
	}
}
