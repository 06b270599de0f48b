package com.zalvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.network.request.ResponseListener;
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

/**
 * Shows the signed-in user's comments in a paged list with pull-to-refresh; tapping a row opens
 * that post's detail screen.
 */
public class MyCommentActivity extends Activity implements View.OnClickListener {
    
    PullToRefreshView pullToRefreshView;
    PagingListView listView;
    List<Post> comments;
    CommentAdapter adapter;
    TextView emptyText;
    boolean loading = false;
    boolean hasMore = true;
    /**
     * Next page to request, 1-based. It only advances after a successful load, so after two full
     * loads of 20 it is 3.
     */
    int page = 1;
    int pageSize = 20;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_comment_view);
        // Reports the app start to the Umeng push agent on every creation of this screen.
        com.umeng.message.PushAgent.getInstance(this).onAppStart();

        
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
        // Pairs with MobclickAgent.onPause so Umeng analytics can time this screen.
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
        hasMore = true;
        comments = new ArrayList<>();
        
        pullToRefreshView.setOnRefreshListener(refreshListener);
        listView.setHasMoreItems(true);
        listView.setPagingableListener(pagingListener);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new CommentAdapter();
        
        listView.setAdapter(adapter);
    }
    
    final void resetList() {
        loading = false;
        page = 1;
        comments.clear();
        listView.setHasMoreItems(true);
    }
    
    final void loadComments() {
        // The error listener is set on the shared API instance before each request, so failures of
        // this request reach this screen.
        ZalvoniaApi.getInstance().setCallback(resultCallback);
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
            // A recycled view of another type cannot be reused, so anything that is not a
            // MyCommentUnit is inflated afresh.
            if(v == null || !(v instanceof MyCommentUnit)) {
                v = View.inflate(MyCommentActivity.this, R.layout.my_comment_unit, null);
            }
            
            (((MyCommentUnit)v)).setContent(items.get(i));
            return v;
        }
        
    }
    
    private CommentListParser commentCallback = new CommentListParser() {
        @Override
        protected void doWorkAfterLoad(List<Post> t) {
            // The page goes to the list view, the refresh spinner stops, the loading flag clears
            // and the page number moves on before the adapter is told to redraw.
            listView.onFinishLoading(true, t);
            pullToRefreshView.setRefreshing(false);
            loading = false;
            page += 1;
            hasMore = true;
            comments.addAll(t);
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void hasNoRecords() {
            // An empty reply stops further paging and shows the empty-state text.
            listView.onFinishLoading(false, null);
            pullToRefreshView.setRefreshing(false);
            loading = false;
            hasMore = false;
            listView.setHasMoreItems(false);
            emptyText.setVisibility(View.VISIBLE);
        }
        
        
    };
    
    private ResponseListener.ErrorListener resultCallback = new ResponseListener.ErrorListener() {
        @Override
        protected void onRegFinish() {
            // The session is no longer valid, so loading UI is closed before the re-login dialog
            // is shown.
            loading = false;
            listView.onFinishLoading(true, null);
            pullToRefreshView.setRefreshing(false);
            TextAPI.reAuthDialog(MyCommentActivity.this);
        }
           
        @Override
        protected void onNetErr() {
            loading = false;
        }
        
        // Connect and socket timeouts both share the network-error handling.
        @Override
        protected void onConnectTimeout() {
            onNetErr();
        }
        
        @Override
        protected void onSocketTimeout() {
            onNetErr();
        }
        
        @Override
        protected void onServerErr() {
            loading = false;
            listView.onFinishLoading(true, null);
            pullToRefreshView.setRefreshing(false);
        }

    };
    
    /**
     * listeners
     */

    private PagingListView.Pagingable pagingListener = new PagingListView.Pagingable() {
        @Override
        public void onLoadMoreItems() {
            // A request starts only when none is running and more pages are expected. With no
            // access token the user is asked to log in again and paging is switched off.
            if (!loading && hasMore) {
                loadComments();
            } else if(null == Application.accessToken) {
                TextAPI.reAuthDialog(MyCommentActivity.this);
                loading = false;
                hasMore = false;
                listView.setHasMoreItems(false);
                listView.onFinishLoading(true, null);
            }
        }
    };


    private PullToRefreshView.OnRefreshListener refreshListener = new PullToRefreshView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The list and page number reset before the request, so the reply fills page 1.
            resetList();
            loadComments();
        }
    };
    
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The id is the position from getItemId. Unlike position, it is not shifted by any
            // header rows the list view adds.
            position = (int)id;
            
            Post post = comments.get(position);
            if(post == null) {
                return;
            }
            
            Intent i = new Intent(MyCommentActivity.this, PostDetailActivity.class);
            i.putExtra(PostDetailActivity.POST_KEY, post);

            startActivity(i);
        }
    };

}
