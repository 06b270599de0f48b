/*
 * Opens the tapped product in AddProductActivity for editing. position indexes activity.products
 * directly, so rows must line up one-to-one with products.
 */
package com.zalvonia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalvonia.model.MyProduct;

class MyProductItemClickListener implements AdapterView.OnItemClickListener {

    final MyProductActivity activity;

    MyProductItemClickListener(MyProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        MyProduct product = activity.products.get(position);
        Intent intent = new Intent(activity, AddProductActivity.class);
        Bundle data = new Bundle();
        // MyProduct travels as a Serializable under "my_product", so its fields must stay
        // serializable.
        data.putSerializable("my_product", product);
        intent.putExtras(data);
        // Request code 0 routes the editor's result back to this activity's onActivityResult.
        activity.startActivityForResult(intent, 0);
    }
}
