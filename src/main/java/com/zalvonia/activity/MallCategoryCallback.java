/*
 * Fills MallCategoryActivity's tag container from a category tree result. It hides the progress
 * bar, and on success it rebuilds the container with one inflated shop tag view per node, each
 * followed by a spacer view. On failure the existing tags stay as they were.
 */
package com.zalvonia.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.zalvonia.callback.CategoryTreeCallback;
import com.zalvonia.model.TreeNode;
import com.zalvonia.view.ShopTagUnit;

import java.util.Iterator;
import java.util.List;

class MallCategoryCallback extends CategoryTreeCallback
{
    final MallCategoryActivity activity;

    MallCategoryCallback(MallCategoryActivity mallCategoryActivity)
    {
      this.activity = mallCategoryActivity;
    }

    @Override
    protected void deliver(boolean success, int code, List<TreeNode> treeNodes)
    {
      // The spinner is hidden whatever the outcome, so a failed load does not leave it running.
      this.activity.progressBar.setVisibility(View.GONE);
      if (success)
      {
          // Clearing first makes a repeated delivery replace the tags rather than append to them.
          this.activity.tagContainer.removeAllViews();
          Iterator<TreeNode> iterator = treeNodes.iterator();
          while (iterator.hasNext())
          {
            TreeNode node = iterator.next();
            View tagView = View.inflate(this.activity, R.layout.shop_tag_unit, null);
            // Only a view that inflates as ShopTagUnit receives the node's content. The view and
            // its spacer are added either way.
            if ((tagView instanceof ShopTagUnit))
              ((ShopTagUnit)tagView).setContent(node);
            this.activity.tagContainer.addView(tagView);
            View divider = new View(this.activity);
            // every tag gets a full-width, 1-pixel transparent spacer with margin 10 above and below
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            // setMargins takes pixels, so the 10-pixel gaps do not scale with screen density.
            lp.setMargins(0, 10, 0, 10);
            divider.setLayoutParams(lp);
            divider.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            this.activity.tagContainer.addView(divider);
          }
      }
    }
}
