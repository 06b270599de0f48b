/*
 * When the large news item is clicked, opens the link of its bound section with the unit's context
 * and no category id, unlike the carousel's handler.
 */
package com.zalvonia.view;

import android.view.View;

import com.zalvonia.model.Section;
import com.zalvonia.util.StringUtils;

class NewsBigItemClickListener implements View.OnClickListener
{
    final NewsBigUnit unit;
    final Section item;
    
    NewsBigItemClickListener(NewsBigUnit unit, Section item) {
        this.unit = unit;
        this.item = item;
    }

    @Override
    public void onClick(View arg0)
    {
        StringUtils.getInstance().openLink(unit.context, this.item, null);
    }
}
