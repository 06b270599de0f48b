/*
 * Shows news search results for a keyword in a paging list. onCreate binds the views, and loadData
 * then reads the keyword from the intent's search_str extra, creates the item list and adapter,
 * attaches the paging and item-click listeners, and requests page 1 through searchPage. Replies go
 * to a ZixunSearchResultCallback, and later pages are requested through a
 * ZixunSearchLoadMoreListener; both are built with this activity. The list, adapter and paging
 * fields are package-private, so those classes in the same package can reach them.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.paging.listview.PagingListView;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.NewsSearchListListener;
import com.zalvonia.model.Module;
import com.zalvonia.view.NewsSingleUnit;

import java.util.ArrayList;
import java.util.List;

public class ZixunSearchResultActivity extends Activity implements
  View.OnClickListener {

    private TextView titleText;

    private String keyword;

    private TextView totalCountText;

    PagingListView listView; // notifies its paging listener when more items should be loaded

    List<Module> items;

    NewsResultAdapter adapter;

    int pageSize = 20;// page size to load every time you want load more data

    int pageIndex = 1; // current page index

    boolean loading;

    boolean hasMore;

    /**
     * Serves rows straight from the activity's items list, so that list must exist before the
     * adapter is attached; loadData creates it first.
     */
    class NewsResultAdapter extends com.paging.listview.PagingBaseAdapter<Module> {
        private NewsResultAdapter() {}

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is. The layout's root must be a NewsSingleUnit for the
            // cast below to hold.
            if (convertView == null) {
                convertView = View.inflate(ZixunSearchResultActivity.this, R.layout.news_single_unit, null);
            }
            final Module item = items.get(position);
            // An item without images gets an empty icon URL rather than null.
            String iconUrl = "";
            if (item.getImages() != null) {
                iconUrl = item.getImages().getUrl();
            }
            ((NewsSingleUnit) convertView).setData(iconUrl, item.getTitle(), item.getSummary(), item.getItems(), null);
            return convertView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zixun_search_result_view);
        com.umeng.message.PushAgent.getInstance(this).onAppStart();
        bindViews();
        loadData();
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.zixun_search_result_view_back_button :
                finish();
                break;
        }
    }

    private void bindViews() {
        totalCountText = (TextView)findViewById(R.id.zixun_search_result_view_totalcount_text);
        listView = (PagingListView)findViewById(R.id.zixun_search_result_view_list);
        findViewById(R.id.zixun_search_result_view_back_button).setOnClickListener(this);
        titleText = (TextView)findViewById(R.id.zixun_search_result_view_title_text);
    }

    private void loadData() {
        keyword = getIntent().getStringExtra("search_str");
        // Without the extra, the keyword stays null and the title keeps its layout text; the null
        // keyword is still passed to searchPage.
        if (keyword != null) {
            titleText.setText(keyword);
        }
        items = new ArrayList<Module>();
        adapter = new NewsResultAdapter();
        listView.setAdapter(adapter);
        listView.setPagingableListener(pagingListener);
        listView.setOnItemClickListener(itemClickListener);
        searchPage(pageIndex, pageSize);
    }

    /**
     * These field initializers run when the activity object is constructed, before onCreate, so
     * loadData finds them set even though they are declared below it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ZixunSearchItemClickListener(this);

    private PagingListView.Pagingable pagingListener = new ZixunSearchLoadMoreListener(this);

    final void searchPage(int page, int size) {
        ZalvoniaApi.getInstance().searchNews(this, this.searchCallback, keyword, "", page, size);
    }

    private NewsSearchListListener searchCallback = new ZixunSearchResultCallback(this);
}
