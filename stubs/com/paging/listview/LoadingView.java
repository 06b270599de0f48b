// Stand-in for com.paging.listview.LoadingView (paging list library).
package com.paging.listview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** The "loading" row shown under a list while more items may come. */
public class LoadingView extends TextView {

    public LoadingView(Context context) {
        super(context);
        setId(com.zalvonia.activity.R.id.loading_view);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF888888);
        setText("正在加载...");
    }
}
