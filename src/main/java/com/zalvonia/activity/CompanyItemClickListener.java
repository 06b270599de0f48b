package com.zalvonia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvonia.model.Promotion;

class CompanyItemClickListener implements AdapterView.OnItemClickListener {

    final CompanySearchResultActivity activity;

    CompanyItemClickListener(CompanySearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's item is read from the adapter, which keeps the shown rows while a refresh is
        // pending.
        Promotion item = (Promotion) activity.adapter.getItem(position);
        Intent intent = new Intent(activity, CompanyDetailActivity.class);
        // The detail screen receives the item's id under the "link_id" key.
        intent.putExtra("link_id", item.getId());
        activity.startActivity(intent);
    }
}
