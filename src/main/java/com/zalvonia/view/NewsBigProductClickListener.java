/*
 * Opens one related product: the listener keeps the unit and the item, and on click passes the
 * unit's context and the item to StringUtils.openLink.
 */
package com.zalvonia.view;

import android.view.View;

import com.zalvonia.model.NewsItem2;
import com.zalvonia.util.StringUtils;

class NewsBigProductClickListener implements View.OnClickListener
{
    final NewsItem2 item;
    final NewsBigUnit unit;
    
    NewsBigProductClickListener(NewsBigUnit unit, NewsItem2 item) {
        this.unit = unit;
        this.item = item;
    }

    @Override
    public void onClick(View arg0)
    {
        // Opens the detail screen for the bound product item, with no third argument.
        StringUtils.getInstance().openLink(unit.context, this.item, null);
    }
}
