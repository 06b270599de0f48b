/*
 * Turns a successful ExhibitionNewsList result into plain TextViews added to
 * EXHibitionDetailSubActivity's guideContainer. The list is stored in detailTextItems first, and
 * the loop then walks that stored list.
 */
package com.zalvonia.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvonia.callback.ExhibitionNewsList;
import com.zalvonia.model.ExhibitionDetailTextItem;

import java.util.List;

class ExhibitionDetailTagLoadCallback extends ExhibitionNewsList {

    final EXHibitionDetailSubActivity activity;

    ExhibitionDetailTagLoadCallback(EXHibitionDetailSubActivity acty) {
        activity = acty;
    }

    @Override
    protected void onResult(boolean isSuccess, int code, int totalCount,
                            List<ExhibitionDetailTextItem> result) {
        super.onResult(isSuccess, code, totalCount, result);
        // Only successful results with a positive total count are applied.
        if (isSuccess && totalCount > 0) {
            // 数据加载正常
            activity.detailTextItems = result;
            // The loop stops at the first item whose text is null or empty, so later items are
            // skipped; for example, texts [a, "", b] add only a.
            for (ExhibitionDetailTextItem item : activity.detailTextItems) {
                String content = item.getText();
                if (TextUtils.isEmpty(content)) {
                    break;
                } else {
                    TextView tagView = new TextView(activity);
                    tagView.setText(content);
                    activity.guideContainer.addView(tagView);
                }
            }
            // The count includes any children the container already had; with one child or none,
            // its visibility is left unchanged.
            if (activity.guideContainer.getChildCount() > 1) {
                activity.guideContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
