/*
 * Collapses a long text to a fixed number of lines, with a toggle view below it. onFinishInflate
 * finds both children, wires the toggle to this view and applies the collapsed cap. Each click
 * flips expanded, which sets the line cap and the toggle's label together.
 */
package com.zalvonia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvonia.activity.R;

/**
 * A long text shown in a few lines; the toggle below it expands and collapses it.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    /**
     * Line cap while collapsed; expanding lifts it to Integer.MAX_VALUE.
     */
    private static final int COLLAPSED_LINES = 4;

    private TextView contentText;
    private TextView toggleText;
    private boolean expanded = false;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain both ids; setText and onClick use these views without
        // null checks.
        contentText = (TextView) findViewById(R.id.expandable_text);
        toggleText = (TextView) findViewById(R.id.expand_collapse);
        toggleText.setOnClickListener(this);
        // Starts collapsed, matching expanded's initial false.
        contentText.setMaxLines(COLLAPSED_LINES);
    }

    public void setText(String text) {
        contentText.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Cap and label are both derived from this one flag, so they cannot drift apart.
        expanded = !expanded;
        contentText.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        // The label swaps between its two texts; it shows the action the next tap will perform.
        toggleText.setText(expanded ? "收起" : "展开");
    }
}
