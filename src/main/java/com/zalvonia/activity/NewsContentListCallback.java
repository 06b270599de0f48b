/*
 * Appends related news to the news detail screen. Each item is inflated as a NewsContentUnit
 * followed by a one-pixel divider, then the section and its heading are shown. A failed load or an
 * empty list leaves both as they were.
 */
package com.zalvonia.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.zalvonia.callback.NewsListListener;
import com.zalvonia.model.NewsItem2;
import com.zalvonia.view.NewsContentUnit;

import java.util.List;

class NewsContentListCallback extends NewsListListener {

	final NewsDetailActivity activity;
	
	NewsContentListCallback(NewsDetailActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	public void deliverNews(boolean success, int statusCode, List<NewsItem2> news) {
		if(success && news != null && news.size() > 0)	{
			// Unlike the comment list, the container is not cleared first, so a second delivery
			// adds its items after those already shown.
			for(NewsItem2 ni: news)	{
				NewsContentUnit unit = (NewsContentUnit) View.inflate(activity, R.layout.news_content_unit, null);
				unit.setContent(ni);
				View blankView = new View(activity);
				blankView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
				blankView.setBackgroundColor(activity.getResources().getColor(R.color.main_back_colotr));
				activity.newsAboutContainer.addView(unit);
				activity.newsAboutContainer.addView(blankView);
			}
			activity.newsAboutContainer.setVisibility(View.VISIBLE);
			activity.newsAboutText.setVisibility(View.VISIBLE);
		}
	}

}
