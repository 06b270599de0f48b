/*
 * Handles a tap on one carousel page by looking up that page's item in the unit and opening its
 * link with the unit's context and category id.
 */
package com.zalvonia.view;

import android.view.View;

import com.zalvonia.model.CarouselItem;
import com.zalvonia.util.StringUtils;

class CarouselItemClickListener implements View.OnClickListener
{
    final int position;
    final CarouselPagerAdapter adapter;
    
    CarouselItemClickListener(CarouselPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // The item is read from the list when the tap happens, not when the listener is built; a
        // null entry does nothing.
        CarouselItem item = this.adapter.unit.items.get(this.position);
        if (item != null)
        {
            StringUtils.getInstance().openLink(this.adapter.unit.context, item, this.adapter.unit.categoryId);
        }
    }
}
