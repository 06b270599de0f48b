package com.zalvonia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zalvonia.database.DataRepository;
import com.zalvonia.model.Event;
import com.zalvonia.util.StringUtils;
import com.zalvonia.view.NewsBigUnit;
import com.zalvonia.view.NewsSingleUnit;
import com.zalvonia.view.NewsThreeUnit;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
	NewsListFragment fragment;

	NewsItemClickListener(NewsListFragment frag) {
		fragment = frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The carousel header takes the first list position.
		int p = position;
		if (fragment.hasHeader) {
			p = position - 1;
		}
		Event item = fragment.items.get(p);
		// The read mark is stored by content id and kept on the item, so a rebound row stays read; the
		// clicked row is recoloured right away.
		if (!item.isRead()) {
			DataRepository.getInstance().markRead(item.getContentId(), fragment.categoryId);
			item.setRead(true);
			if (view instanceof NewsSingleUnit) {
				((NewsSingleUnit)view).setTitleColor(true);
			} else if (view instanceof NewsBigUnit) {
				((NewsBigUnit)view).setTitleColor(true);
			} else if (view instanceof NewsThreeUnit) {
				((NewsThreeUnit)view).setTitleColor(true);
			}
		}
		// The detail opens whether or not the item was already read.
		StringUtils.getInstance().openLink(fragment.getActivity(), item, null);
	}

}
