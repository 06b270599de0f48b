/*
 * Shows one shop tag as a heading and its children as chips in a FlowLayout. setContent stores
 * each TreeNode as its view's tag and points every click at this view. onClick reads the tag back
 * and opens ProductSearchResultActivity with that node's name and id.
 */
package com.zalvonia.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvonia.activity.ProductSearchResultActivity;
import com.zalvonia.activity.R;
import com.zalvonia.model.TreeNode;

import java.util.List;

/**
 * One shop tag: its name as a heading and its child tags as chips. A click on either opens the
 * product results for that tag.
 */
public class ShopTagUnit extends LinearLayout implements View.OnClickListener {

    private TextView titleText;
    private FlowLayout tagContainer;

    public ShopTagUnit(Context context) {
        super(context);
    }

    public ShopTagUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleText = (TextView) findViewById(R.id.shop_tag_unit_title_text);
        tagContainer = (FlowLayout) findViewById(R.id.shop_tag_unit_flowlayout);
    }

    /**
     * A new call replaces the heading's node and rebuilds all chips.
     */
    public void setContent(TreeNode node) {
        titleText.setText(node.getName());
        // The node rides on the view so the single shared onClick knows which tag was hit.
        titleText.setTag(node);
        titleText.setOnClickListener(this);
        // Cleared before the null check, so a node without children shows no leftover chips.
        tagContainer.removeAllViews();
        List<TreeNode> children = node.getChildren();
        if (children == null) {
            return;
        }
        for (TreeNode child : children) {
            TextView text = new TextView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixels, not density-scaled.
            lp.setMargins(8, 8, 8, 8);
            text.setLayoutParams(lp);
            text.setPadding(20, 4, 20, 4);
            text.setBackgroundResource(R.drawable.flow_text_back);
            // A single-argument setTextSize is in sp.
            text.setTextSize(14);
            text.setTextColor(getResources().getColor(R.color.vl_grey));
            text.setText(child.getName());
            text.setTag(child);
            text.setOnClickListener(this);
            tagContainer.addView(text);
        }
    }

    @Override
    public void onClick(View v) {
        // Same extras as TagClickListener: the key as the name, the label as the id.
        TreeNode tag = (TreeNode) v.getTag();
        // Every view that reaches this listener was given a TreeNode tag in setContent, so the
        // cast above holds.
        Intent intent = new Intent(getContext(), ProductSearchResultActivity.class);
        intent.putExtra("tag_name", tag.getName());
        intent.putExtra("tag_id", tag.getId());
        getContext().startActivity(intent);
    }
}
