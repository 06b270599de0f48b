/*
 * Fills the shop tag screen with one inflated unit per category tree node once the category tree
 * arrives. The progress bar is hidden whatever the outcome, and on failure the existing content
 * stays.
 */
package com.zalvonia.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.zalvonia.callback.CategoryTreeCallback;
import com.zalvonia.model.TreeNode;
import com.zalvonia.view.ShopTagUnit;

import java.util.List;

class ShopTagLoadCallback extends CategoryTreeCallback {

    final ShopTagContainerActivity activity;

    ShopTagLoadCallback(ShopTagContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void deliver(boolean success, int resultCode, List<TreeNode> data) {
        activity.progressBar.setVisibility(View.GONE);
        if (success) {
            // Old units are removed first, so a repeated load does not append duplicates.
            activity.contentLayout.removeAllViews();
            // On success, data must be non-null because the loop reads it directly; an empty list
            // leaves the layout empty.
            for (TreeNode tree : data) {
                View content = View.inflate(activity, R.layout.shop_tag_unit, null);
                // Only a ShopTagUnit root gets the node's data; any other inflated view is still
                // added, but empty.
                if (content instanceof ShopTagUnit) {
                    ((ShopTagUnit) content).setContent(tree);
                }
                activity.contentLayout.addView(content);
                View separator = new View(activity);
                // Each unit is followed by a 1-pixel transparent spacer with 10-pixel top and
                // bottom margins, which gives a 21-pixel gap between units.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                layoutParams.setMargins(0, 10, 0, 10);
                separator.setLayoutParams(layoutParams);
                separator.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                activity.contentLayout.addView(separator);
            }

        }

    }

}
