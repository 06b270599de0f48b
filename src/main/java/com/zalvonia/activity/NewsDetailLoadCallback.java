/*
 * Fills the news detail screen once the article arrives. It copies title, source and date into
 * newsData and converts the Markdown content to HTML. It splits that HTML into content blocks,
 * binds the header texts and attaches a new ContentAdapter over the blocks. Then the loading view
 * is hidden. success and code are not checked here, so data must be non-null when this is called.
 */
package com.zalvonia.activity;

import android.view.View;

import com.zalvonia.entity.ArticleDetail;
import com.zalvonia.callback.ArticleParser;
import com.zalvonia.model.ContentBlock;
import com.zalvonia.model.ContentParser;

import java.io.IOException;
import java.util.ArrayList;

class NewsDetailLoadCallback extends ArticleParser {

    final NewsDetailActivity activity;

    NewsDetailLoadCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onLoaded(boolean success, int code, ArticleDetail data) {
        // The title and summary are kept on the activity as well as in newsData.
        activity.articleTitle = data.getTitle();
        activity.articleSummary = data.getSummary();
        activity.newsData.setHeading(data.getTitle());
        activity.newsData.setSubheading(data.getSourceName());
        activity.newsData.setFooter(data.getPublishDate());
        try {
            // On IOException, contentHtml keeps whatever value it had before this call.
            activity.contentHtml = new org.markdown4j.Markdown4jProcessor().process(data.getContent());
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // A null contentHtml yields an empty block list, so the adapter always receives a list.
        if (activity.contentHtml == null) {
            activity.newsData.blocks = new ArrayList<ContentBlock>();
        } else {
            activity.newsData.blocks = ContentParser.parse(activity.contentHtml);
        }
        // 设置显示
        activity.titleView.setText(activity.newsData.getHeading());
        activity.sourceView.setText(activity.newsData.getSubheading());
        activity.publishTimeView.setText(activity.newsData.getFooter());
        // The header and footer are added before setAdapter. The header occupies list position 0,
        // which is why NewsImageClickListener maps position p to block p - 1.
        activity.contentList.addHeaderView(activity.headerView);
        activity.contentList.addFooterView(activity.footerView);
        activity.contentAdapter = activity.new ContentAdapter(activity,
                activity.newsData.blocks);
        activity.contentList.setAdapter(activity.contentAdapter);
        // The loading view hides and the share bar shows only after the adapter is set.
        activity.loadingContainer.setVisibility(View.GONE);
        activity.middleShareLinear.setVisibility(View.VISIBLE);
    }
}
