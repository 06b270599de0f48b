/*
 * When the fourth button is clicked, opens the link of its bound event with the unit's context and
 * no category id, unlike the carousel's click handler.
 */
package com.zalvonia.view;

import android.view.View;

import com.zalvonia.model.Event;
import com.zalvonia.util.StringUtils;

class FourButtonFourClickListener implements View.OnClickListener
{
    final FourButtonUnit unit;
    final Event item;
    
    FourButtonFourClickListener(FourButtonUnit unit, Event item) {
        this.unit = unit;
        this.item = item;
    }

    @Override
    public void onClick(View arg0)
    {
        StringUtils.getInstance().openLink(this.unit.context, this.item, null);
    }
}
