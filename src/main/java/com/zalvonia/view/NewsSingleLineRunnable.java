/*
 * Hides the summary when the title fills exactly two lines and shows it otherwise; the title's
 * line count is only known after layout.
 */
package com.zalvonia.view;

import android.view.View;

/**
 * 标题占两行时隐藏第二个视图
 */
class NewsSingleLineRunnable implements Runnable
{
    final NewsSingleUnit unit;
    
    NewsSingleLineRunnable(NewsSingleUnit unit) {
        this.unit = unit;
    }

    @Override
    public void run() {
        if (this.unit.titleView.getLineCount() == 2) {
            this.unit.summaryView.setVisibility(View.GONE);
        }
        else
        {
            this.unit.summaryView.setVisibility(View.VISIBLE);
        }
    }
}
