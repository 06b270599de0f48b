/*
 * A click listener holding one context and one item. On any click it asks StringUtils to open that
 * item, passing null as the third argument.
 */
package com.zalvonia.view;

import android.content.Context;
import android.view.View;

import com.zalvonia.model.Model;
import com.zalvonia.util.StringUtils;

/**
 * Opens the item bound to one cell of a unit that has no listener of its own.
 */
class UnitItemClickListener implements View.OnClickListener
{
    final Context context;
    final Model item;

    UnitItemClickListener(Context context, Model item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View view)
    {
        StringUtils.getInstance().openLink(this.context, this.item, null);
    }
}
