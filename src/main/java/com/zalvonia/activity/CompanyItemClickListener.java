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
        // The position is used directly as an index into activity.results, and each entry there
        // must be a Promotion.
        Promotion item = (Promotion) activity.results.get(position);
        Intent intent = new Intent(activity, CompanyDetailActivity.class);
        // The detail screen receives the item's title under the "link_id" key.
        intent.putExtra("link_id", item.getTitle());
        activity.startActivity(intent);
    }
}
