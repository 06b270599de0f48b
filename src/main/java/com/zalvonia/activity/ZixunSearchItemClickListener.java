/*
 * Opens a tapped search result: the row's position picks the Module from the adapter, which then
 * goes with the activity and null to openLink on the shared StringUtils instance.
 */
package com.zalvonia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalvonia.model.Module;
import com.zalvonia.util.StringUtils;

class ZixunSearchItemClickListener implements AdapterView.OnItemClickListener {

    final ZixunSearchResultActivity activity;

    ZixunSearchItemClickListener(ZixunSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Module item = (Module) activity.adapter.getItem(position);
        StringUtils.getInstance().openLink(activity, item, null);
    }
}
