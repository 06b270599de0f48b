/*
 * Shows the current user's comments as a paged list inside a pull-to-refresh container. onCreate
 * finds the views, attaches the listeners and adapter, then asks the shared ZalvoniaApi instance
 * for the first page. Responses, errors, paging, refresh and item clicks are handled by helper
 * objects that are built with this activity. Because its paging fields and its resetList and
 * loadComments methods are package-visible, those helpers can read the state, restart the list or
 * fetch the next page.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.paging.listview.PagingBaseAdapter;
import com.paging.listview.PagingListView;
import com.umeng.analytics.MobclickAgent;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.CommentListParser;
import com.zalvonia.model.Post;
import com.zalvonia.view.MyCommentUnit;
import com.yalantis.phoenix.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends Activity implements View.OnClickListener {
    
    PullToRefreshView pullToRefreshView;
    PagingListView listView;
    List<Post> comments;
    CommentAdapter adapter;
    TextView emptyText;
    /**
     * hasMore starts false and resetList puts it back to false, while loading is only set here and
     * in initList.
     */
    boolean hasMore = false;
    boolean loading = true;
    int page = 1;
    /**
     * page and pageSize go unchanged to getMyComments; page starts at 1 and resetList returns it
     * to 1.
     */
    int pageSize = 20;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_comment_view);
        com.umeng.message.PushAgent.getInstance(this).onAppStart();

        
        // initList dereferences pullToRefreshView and listView, which initViews assigns, so
        // swapping these two calls would throw NullPointerException.
        initViews();
        initList();
        loadComments();
        
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.my_comment_view_back_button:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics calls are paired with the lifecycle, onResume here and onPause below.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
    

    private void initViews() {
        findViewById(R.id.my_comment_view_back_button).setOnClickListener(this);
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.my_comment_view_pullview);
        listView = (PagingListView) findViewById(R.id.my_comment_view_list);
        emptyText = (TextView) findViewById(R.id.my_comment_view_empty_text);
        emptyText.setVisibility(View.GONE);
    }
    
    private void initList() {
        loading = true;
        comments = new ArrayList<>();
        
        pullToRefreshView.setOnRefreshListener(refreshListener);
        // The list is marked as having more items before anything has loaded; resetList marks it
        // again after clearing.
        listView.setHasMoreItems(true);
        listView.setPagingableListener(pagingListener);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new CommentAdapter();
        
        listView.setAdapter(adapter);
    }
    
    /**
     * The activity's comments list and the adapter's items are separate lists, so both are
     * cleared. This does not start a request, so a caller must follow it with loadComments.
     */
    final void resetList() {
        hasMore = false;
        page = 1;
        comments.clear();
        adapter.removeAllItems();
        listView.setHasMoreItems(true);
    }
    
    final void loadComments() {
        // The ZalvoniaApi instance is shared, so the error listener is set again before every
        // request.
        ZalvoniaApi.getInstance().setCallback(errorListener);
        ZalvoniaApi.getInstance().getMyComments(MyCommentActivity.this, commentCallback, page, pageSize);
    }
    
    class CommentAdapter extends PagingBaseAdapter<Post> {

        private CommentAdapter() {}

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
            // A recycled view is reused only when it is a MyCommentUnit; any other view is
            // replaced by a freshly inflated row.
            if(v == null || !(v instanceof MyCommentUnit)) {
                v = View.inflate(MyCommentActivity.this, R.layout.my_comment_unit, null);
            }
            
            (((MyCommentUnit)v)).setContent(items.get(i));
            return v;
        }
        
    }
    
    /**
     * Field initializers run when the activity is constructed, before onCreate, so these helpers
     * receive the activity while its views are still null.
     */
    private CommentListParser commentCallback = new MyCommentListCallback(this);

    private MyCommentErrorCallback errorListener = new MyCommentErrorCallback(this);

    private PagingListView.Pagingable pagingListener = new MyCommentPagingListener(this);

    private PullToRefreshView.OnRefreshListener refreshListener = new MyCommentRefreshListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new MyCommentItemClickListener(this);

}
