package com.zalvonia.view;

import android.view.View;

import com.zalvonia.model.NewsItem2;
import com.zalvonia.util.StringUtils;

class NewsBigCategoryClickListener implements View.OnClickListener
{
    final NewsItem2 category;
    final NewsBigUnit unit;
    
    NewsBigCategoryClickListener(NewsBigUnit unit, NewsItem2 category) {
        this.unit = unit;
        this.category = category;
    }

    @Override
    public void onClick(View arg0)
    {
        // Opens the detail screen for the bound category item, with no third argument.
        StringUtils.getInstance().openLink(unit.context, this.category, null);
    }
}
