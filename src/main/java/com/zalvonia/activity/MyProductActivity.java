/*
 * Fetches the user's uploaded products from ZalvoniaApi one page at a time and shows them in a
 * PagingListView. Each row displays the product name and a formatted add time, bound through a
 * per-row ViewHolder. initList prepares the list and adapter and then sends the first request. The
 * result callback and the paging and item-click listeners are built with this activity and can
 * reach its package-visible state. The page and pageSize values are passed unchanged to
 * getUploadedProductList.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.paging.listview.PagingBaseAdapter;
import com.paging.listview.PagingListView;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.ProductListParser;
import com.zalvonia.model.MyProduct;
import com.zalvonia.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's uploaded products. Opening one starts AddProductActivity to edit it, and
 * RESULT_OK reloads from the first page.
 */
public class MyProductActivity extends Activity implements View.OnClickListener {
    
    PagingListView listView;
    List<MyProduct> products;
    ProductAdapter adapter;
    /**
     * page starts at 1, and onActivityResult sets it back to 1 before reloading.
     */
    int page = 1;
    int pageSize = 20;
    boolean hasMore = false;
    boolean loading = true;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_product_view);
        
        initViews();
        // initList ends by calling loadProducts, so the first request is sent only after initViews
        // has assigned listView.
        initList();
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.my_product_back_btn:
                finish();
                break;
        }
    }
    
    private void initViews() {
        findViewById(R.id.my_product_back_btn).setOnClickListener(this);
        
        listView = (PagingListView) findViewById(R.id.my_product_view_list);
    }
    
    private void initList() {
        
        loading = true;
        products = new ArrayList<>();
        
        // The list is marked as having more items before the first page arrives; resetList sets
        // this again.
        listView.setHasMoreItems(true);
        listView.setPagingableListener(pagingListener);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new ProductAdapter();
        
        listView.setAdapter(adapter);
        loadProducts();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    final void loadProducts() {
        ZalvoniaApi.getInstance().getUploadedProductList(this, productCallback, page, pageSize);
    }
    
    /**
     * This clears the activity's products list and re-enables paging. The page counter and the
     * adapter's own items are left as they are, and no request is sent.
     */
    final void resetList() {
        hasMore = false;
        products.clear();
        listView.setHasMoreItems(true);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, so RESULT_OK from any request code triggers a reload. Every
        // other result, including RESULT_CANCELED, does nothing.
        switch(resultCode) {
            case RESULT_OK:
                // reload from the first page
                page = 1;
                loadProducts();
                break;
        }
    }
    
    class ProductAdapter extends PagingBaseAdapter<MyProduct> {

        private ProductAdapter() {}

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View v, ViewGroup vg) {
            // A ViewHolder is made once for each inflated row and stored as the view's tag, so
            // recycled rows skip the findViewById lookups.
            ViewHolder vh = null;
            if(null == v) {
                v = View.inflate(MyProductActivity.this, R.layout.my_product_unit, null);
                TextView nameTV = (TextView) v.findViewById(R.id.my_product_name);
                TextView addTv = (TextView) v.findViewById(R.id.my_product_add_time);
                vh = new ViewHolder();
                vh.nameView = nameTV;
                vh.timeView = addTv;
                v.setTag(vh);
            } else {
                // A recycled view must be one inflated above; otherwise getTag would not return a
                // ViewHolder and the cast or the field access would fail.
                vh = (ViewHolder)v.getTag();
            }
            
            vh.nameView.setText(items.get(i).getName());
            // The timeAdd value is parsed as a long. A null or non-numeric value makes
            // Long.valueOf throw NumberFormatException.
            String timeString = DateUtil.formatTime(Long.valueOf(items.get(i).getTimeAdd()));
            // The text comes from DateUtil.formatTime applied to the parsed millisecond-or-second
            // value as stored; its format depends on DateUtil.
            vh.timeView.setText(timeString);
            return v;
        }
        
        /**
         * The holder simply caches the row's two TextViews.
         */
        class ViewHolder {
            TextView nameView;
            TextView timeView;
        }
        

        
    }

    /**
     * As a field initializer, this is created with the activity before onCreate runs, so it can
     * hold the activity but not any view yet.
     */
    private ProductListParser productCallback = new MyProductListCallback(this);
    
    /**
     * listeners
     */

    private PagingListView.Pagingable pagingListener = new MyProductPagingListener(this);
    
    /**
     * Item clicks are passed to this listener; the request it starts comes back through
     * onActivityResult above.
     */
    private AdapterView.OnItemClickListener itemClickListener = new MyProductItemClickListener(this);

}
