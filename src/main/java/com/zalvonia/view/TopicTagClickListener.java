/*
 * Highlights the clicked tag and reports it. Each tag's text view is found by using its attachment
 * id as the view tag. It turns green when the id matches the clicked attachment's and grey
 * otherwise, and then the clicked id goes to the tag select callback.
 */
package com.zalvonia.view;

import android.view.View;
import android.widget.TextView;

import com.zalvonia.activity.R;
import com.zalvonia.model.Attachment;

import java.util.List;

/**
 * 设置标签的点击事件
 */
class TopicTagClickListener implements View.OnClickListener
{
    final TopicTopUnit unit;
    final List items;
    final Attachment tabItem;
    
    TopicTagClickListener(TopicTopUnit unit, List items, Attachment tabItem) {
        this.unit = unit;
        this.items = items;
        this.tabItem = tabItem;
    }

    @Override
    public void onClick(View v)
    {
        for (int i = 0; i < this.items.size(); i++)
        {
            String tabCode = ((Attachment)this.items.get(i)).getId();
            // Every id in items needs a TextView tagged with it in tagContainer, because the
            // result is used without a null check.
            TextView tv = (TextView) this.unit.tagContainer.findViewWithTag(tabCode);

            if (tabCode.equals(this.tabItem.getId()))
            {
                tv.setTextColor(this.unit.getResources().getColor(R.color.vl_green));
            }
            else
            {
                tv.setTextColor(this.unit.getResources().getColor(R.color.vl_grey));
            }
        }
        // Runs after the recolouring, so the highlight is already applied when the callback runs.
        this.unit.tagSelectListener.onStringResult(this.tabItem.getId());
    }
}
