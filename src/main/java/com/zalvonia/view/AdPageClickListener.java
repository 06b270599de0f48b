/*
 * The click handler for one carousel page. It keeps the adapter and the Event shown on that page
 * and passes them to StringUtils.openLink.
 */
package com.zalvonia.view;

import android.view.View;

import com.zalvonia.model.Event;
import com.zalvonia.util.StringUtils;

class AdPageClickListener implements View.OnClickListener
{
    final AdPagerAdapter holder;
    final Event item;
    
    AdPageClickListener(AdPagerAdapter holder, Event item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View arg0)
    {
        // Takes the context through the adapter's unit and opens the event bound when the page was
        // built.
        StringUtils.getInstance().openLink(this.holder.unit.context, this.item, null);
    }
    
    
}
