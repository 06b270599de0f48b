/*
 * Handles taps on the news content list. Image blocks open ShowImageActivity.
 */
package com.zalvonia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvonia.model.ContentBlock;

class NewsImageClickListener implements AdapterView.OnItemClickListener {

    final NewsDetailActivity activity;

    NewsImageClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Position 0 is the header view, and positions past blocks.size() fall on the footer. So
        // only 1..size map to blocks, at index position - 1. For example, position 3 reads
        // blocks.get(2).
        if (position <= activity.newsData.blocks.size()
                && position > 0) {
            ContentBlock block = activity.newsData.blocks
                    .get(position - 1);
            switch (block.getType()) {
                // Only blocks whose type is 1 react. Their text is passed as "select_position",
                // with the whole contentHtml passed as "image_url".
                case 1:
                    String source = block.getText();
                    Intent i = new Intent(activity, ShowImageActivity.class);
                    i.putExtra("image_url", activity.contentHtml);
                    i.putExtra("select_position", source);
                    activity.startActivity(i);
                    break;
            }
        }
    }
}
