/*
 * Lists the comments attached to one item, given by the link_id and type intent extras, and lets
 * the user post a comment, reply to one, or report one. onCreate finds the views, wires the list,
 * the pull-to-refresh control and the adapter, then asks ZalvoniaApi.searchUserComments for page
 * 1. Load, load-more, refresh, post and report responses go to small listener classes built with
 * this activity. The paging state and list fields are package-visible, within reach of those
 * classes. Posting and reporting both check the is_login preference first and open the login
 * screen instead when it is false.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.paging.listview.PagingBaseAdapter;
import com.paging.listview.PagingListView;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.CommentListParser;
import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.callback.StringCallback;
import com.zalvonia.model.Post;
import com.zalvonia.util.StringUtils;
import com.zalvonia.view.CommentListUnit;
import com.yalantis.phoenix.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论界面
 */
public class CommentListActivity extends Activity implements View.OnClickListener {
	
	//刷新控件
	PullToRefreshView refreshView;
	//评论数据列表
	PagingListView listView;
	private TextView emptyText;
	LinearLayout emptyLayout;
	//评论输入框
	EditText commentEdit;
	//举报的界面
	private LinearLayout reportLayout;
	//关联内容ID
	private String linkId;
	//类型
	private String commentType;
	//回复对象
	String replyTarget;
	//举报对象
	String reportTarget;
	//评论列表内容
	List<Post> comments;
	//评论列表适配器
	CommentListAdapter adapter;
	//输入法管理器
	InputMethodManager inputMethodManager;
	
	//标示该评论页面有没有更多的数据
	boolean hasMore = false;
	//标示该评论页面是否正在加载数据
	boolean loading = true;
	//页数
	int page = 1;
	//每页内容数
	int pageSize = 20;
	
	//评论页面加载时的响应
	private CommentListParser loadListener = new CommentListLoadCallback(this);
	/**
	 * Handed to the PagingListView in initData as the listener it calls when it wants more items.
	 */
	private PagingListView.Pagingable pagingListener = new CommentListLoadMoreListener(this);
	//评论提交时的监听器
	private JsonResponseListener commitListener = new CommentPostCallback(this);
	//举报评论时的响应
	private JsonResponseListener reportListener = new CommentReportCallback(this);
	//刷新评论页面时的监听器
	private PullToRefreshView.OnRefreshListener refreshListener = new CommentListRefreshListener(this);
	
	//触摸的坐标
	private int downX;
	/**
	 * The start point and latest point of the current gesture in pixels; they are compared only
	 * when the finger lifts.
	 */
	private int currentX;
	private int downY;
	private int currentY;
	//标示滑动是否已开始
	private boolean touchStarted = false;
	
	/**
	 * 评论条目的监听器
	 */
	private StringCallback replyCallback = new CommentReplyCallback(this);
	/**
	 * Passed to every row in getView alongside replyCallback.
	 */
	private StringCallback reportMenuCallback = new CommentReportMenuCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//加载布局文件
		setContentView(R.layout.comment_list_view);
		initViews();
		initData();
		// loadComments reads linkId and page, so it must follow initData.
		loadComments();
	}
	
	@Override
	public void onClick(View v) {
		//根据事件ID处理事件
		switch (v.getId()) {
		//返回按钮
		case R.id.comment_list_view_back_button:
			finish();
			break;
		//发表评论输入框事件
		case R.id.comment_list_view_edit:
			// Tapping the input clears any reply target, so the next commit sends null as the
			// reply argument to userComment.
			replyTarget = null;
			break;
		//发表评论按钮事件
		case R.id.comment_list_view_commit_button:
			String text = commentEdit.getText().toString();
			//检查是否有评论内容
			if (text == null || StringUtils.getInstance().isEmpty(text)) {
				Toast.makeText(this, "请输入评论内容!", Toast.LENGTH_SHORT).show();
				break;
			}
			//判断用户是否已经登陆
			if (!ZalvoniaApplication.preferences.getBoolean("is_login", false)) {
				// A missing is_login key counts as logged out; the comment is not sent and has to
				// be committed again after logging in.
				startActivity(new Intent(this, Login_2_Activity.class));
				break;
			}
			//发表评论内容
			ZalvoniaApi.getInstance().userComment(this, commitListener, linkId, text, replyTarget, commentType);
			break;
		//举报操作的界面
		case R.id.comment_list_view_report_linear:
			// A tap on the panel's backdrop closes it and drops the pending target, the same as
			// the cancel button.
			hideReport();
			reportTarget = null;
			break;
		//举报链接
		case R.id.comment_list_view_report_link_button:
			hideReport();
			// Each reason button closes the panel first and then sends its own fixed code string;
			// reportComment clears the target afterwards.
			reportComment("8");
			break;
		//色情
		case R.id.comment_list_view_report_sex_button:
			hideReport();
			reportComment("100");
			break;
		//欺诈
		case R.id.comment_list_view_report_qizha_button:
			hideReport();
			reportComment("101");
			break;		
		//地域歧视
		case R.id.comment_list_view_report_diyu_button:
			hideReport();
			reportComment("102");
			break;
		//其他原因
		case R.id.comment_list_view_report_other_button:
			hideReport();
			reportComment("103");
			break;
		//取消操作
		case R.id.comment_list_view_report_cancel_button:
			hideReport();
			reportTarget = null;
			break;
		default:
			break;
		}
	}
	
	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		findViewById(R.id.comment_list_view_back_button).setOnClickListener(this);
		findViewById(R.id.comment_list_view_report_cancel_button).setOnClickListener(this);
		findViewById(R.id.comment_list_view_report_link_button).setOnClickListener(this);
		findViewById(R.id.comment_list_view_report_sex_button).setOnClickListener(this);
		findViewById(R.id.comment_list_view_report_qizha_button).setOnClickListener(this);
		findViewById(R.id.comment_list_view_report_diyu_button).setOnClickListener(this);
		findViewById(R.id.comment_list_view_report_other_button).setOnClickListener(this);
		//刷新界面
		refreshView = (PullToRefreshView)findViewById(R.id.comment_list_view_pullview);
		//评论列表
		listView = (PagingListView)findViewById(R.id.comment_list_view_list);
		emptyText = (TextView)findViewById(R.id.comment_list_view_empty_text);
		emptyLayout = (LinearLayout)findViewById(R.id.comment_list_view_empty_linear);
		// The empty-state block starts hidden, and nothing in this class shows it again.
		emptyLayout.setVisibility(View.GONE);
		//评论输入框
		commentEdit = (EditText)findViewById(R.id.comment_list_view_edit);
		commentEdit.setOnClickListener(this);
		//举报的界面
		reportLayout = (LinearLayout)findViewById(R.id.comment_list_view_report_linear);
		// Making the panel itself clickable sends taps outside the reason buttons to the
		// report_linear case in onClick.
		reportLayout.setOnClickListener(this);
		//发表评论
		findViewById(R.id.comment_list_view_commit_button).setOnClickListener(this);
		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	/**
	 * 初始化评论的数据
	 */
	private void initData() {
		Intent intent = getIntent();
		linkId = intent.getStringExtra("link_id");
		commentType = intent.getStringExtra("type");
		loading = true;
		//评论内容
		comments = new ArrayList<Post>();
		//重新加载界面
		refreshView.setOnRefreshListener(refreshListener);
		// Lets the list ask for another page; resetList turns this back on after a refresh.
		listView.setHasMoreItems(true);
		listView.setPagingableListener(pagingListener);
		adapter = new CommentListAdapter();
		listView.setAdapter(adapter);
	}
	
	/**
	 * 重置信息列表内容以及取消加载状态
	 */
	final void resetList() {
		// Only page, hasMore, the backing list and the list's has-more flag are reset; loading and
		// the adapter's items are not touched here.
		hasMore = false;
		page = 1;
		comments.clear();
		listView.setHasMoreItems(true);
	}
	
	/**
	 * 举报评论
	 * @param type
	 */
	private void reportComment(String type) {
		//判断用户是否登录，如果未登录,需要提示用户登陆
		if (!ZalvoniaApplication.preferences.getBoolean("is_login", false)) {
			startActivity(new Intent(this, Login_2_Activity.class));
		} else {
			//处理用户的举报操作
			ZalvoniaApi.getInstance().userReport(this, reportListener, type, null, reportTarget, null, 100);
		}
		// The target is cleared on both paths, so a user sent to log in has to open the report
		// menu again afterwards.
		reportTarget = null;
	}
	
	/**
	 * 加载评论界面信息
	 */
	final void loadComments() {
		// Each call asks for the single page held in page, pageSize entries long; resetList sets
		// page back to 1.
		ZalvoniaApi.getInstance().searchUserComments(this, loadListener, linkId, page, pageSize);
	}
	
	/**
	 * 隐藏举报视图
	 */
	private void hideReport() {
		// isShown is false when the panel or any ancestor is not visible, so a repeated hide does
		// nothing.
		if (reportLayout.isShown()) {
			reportLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示出举报视图
	 */
	final void showReport() {
		if (!reportLayout.isShown()) {
			reportLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 重写dispatchTouchEvent函数，向右滑动时关闭界面
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		//获取屏幕坐标
		switch (ev.getAction()) {
		//移动的情况
		case MotionEvent.ACTION_MOVE:
			// The start point is taken from the first ACTION_MOVE, not from ACTION_DOWN, so any
			// travel before that first move event is not counted.
			if (!touchStarted) {
				downX = (int)ev.getX();
				downY = (int)ev.getY();
				// The end point starts there too, so a gesture with one move is no swipe.
				currentX = downX;
				currentY = downY;
				touchStarted = true;
			} else {
				currentX = (int)ev.getX();
				currentY = (int)ev.getY();
			}
			break;
		//手指从触屏界面上抬起时
		case MotionEvent.ACTION_UP:
			touchStarted = false;
			//纵向变化不大且向右滑动超过60时关闭界面
			if (currentY - downY < 60 && currentY - downY > -60 && currentX - downX > 60) {
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
			break;
		default:
			break;
		}
		// The event is always passed on, so the rows, list and input still get the same touches
		// that feed the swipe check.
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * 评论内容的适配器
	 */
	class CommentListAdapter extends PagingBaseAdapter<Post> {
		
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
			// Positions double as ids, so the same id names a different comment once the list is
			// cleared and refilled.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View contentView;
			//如果没有可复用的评论视图则创建新的评论视图，否则复用原有的视图
			if (convertView == null || !(convertView instanceof CommentListUnit)) {
				contentView = View.inflate(CommentListActivity.this, R.layout.comment_list_unit, null);
			} else {
				contentView = convertView;
			}
			((CommentListUnit)contentView).bindComment(items.get(position), replyCallback, reportMenuCallback);
			return contentView;
		}
		
	}
}
