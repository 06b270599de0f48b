/*
 * Shows one topic as a paged list. onCreate reads link_id and catetory_id from the intent and
 * wires the list, pull-to-refresh and share panel, then loadTopic asks ZalvoniaApi for the topic
 * itself. Tag items come page by page through loadPage, which sends linkId, a tag id, pageNum and
 * pageSize. The callback, paging, refresh and item-click listeners all receive this activity and
 * share its fields. resetList prepares a reload, and the share buttons post title, summary and
 * image through one Umeng service.
 */
package com.zalvonia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.paging.listview.PagingBaseAdapter;
import com.paging.listview.PagingListView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.yalantis.phoenix.PullToRefreshView;
import com.zalvonia.api.ZalvoniaApi;
import com.zalvonia.callback.StringCallback;
import com.zalvonia.model.Attachment;
import com.zalvonia.model.Event;
import com.zalvonia.view.NewsBigUnit;
import com.zalvonia.view.NewsSingleUnit;
import com.zalvonia.view.NewsThreeUnit;
import com.zalvonia.view.TopicTopUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic (专题): its images and tags as the list header, then the items of the selected tag,
 * paged; pull to reload, share from the title bar.
 */
public class TopicActivity extends Activity implements View.OnClickListener {

	/**
	 * Rows by showType as in the news list: 1 big image, 2 three images, otherwise single.
	 */
	class TopicAdapter extends PagingBaseAdapter<Event> {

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
		public int getViewTypeCount() {
			// Three types, so each row layout is recycled only into rows of the same layout; the
			// count matches getItemViewType's values 0, 1 and 2.
			return 3;
		}

		@Override
		public int getItemViewType(int position) {
			int type = items.get(position).getShowType();
			// Any showType besides 1 and 2, such as 0 or 5, falls back to 0, the single-image row.
			return type == 1 || type == 2 ? type : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Event item = items.get(position);
			switch (getItemViewType(position)) {
			case 1:
				// A recycled view always has this position's type, so the cast below matches the
				// layout inflated here.
				if (convertView == null) {
					convertView = View.inflate(TopicActivity.this, R.layout.news_big_unit, null);
				}
				((NewsBigUnit) convertView).setContent(item);
				break;
			case 2:
				if (convertView == null) {
					convertView = View.inflate(TopicActivity.this, R.layout.news_three_unit, null);
				}
				((NewsThreeUnit) convertView).setContent(item);
				break;
			default:
				if (convertView == null) {
					convertView = View.inflate(TopicActivity.this, R.layout.news_single_unit, null);
				}
				// Starts empty so an item with a null or empty photo list still renders, just
				// without an image URL.
				String imgUrl = "";
				if (item.getPhotos() != null && item.getPhotos().size() > 0) {
					imgUrl = item.getPhotos().get(0).getLargePath();
				}
				((NewsSingleUnit) convertView).setData(imgUrl, item.getTitle(), item.getSummary(),
						item.getAttachments(), item.getTag());
				break;
			}
			return convertView;
		}

		void reset() {
			// Drops the rows held by the paging adapter; resetList clears the activity's own
			// lists, not these.
			removeAllItems();
		}
	}

	PullToRefreshView refreshView;
	PagingListView listView;
	TextView titleText;
	TopicAdapter topicAdapter;
	TopicTopUnit headerView;
	boolean hasHeader = false;
	boolean loading = false;
	boolean pagingBlocked = false;
	boolean fullPage = false;
	List<Event> newsItems = new ArrayList<Event>();
	List<Attachment> topicItems = new ArrayList<Attachment>();
	String categoryId;
	/**
	 * 1-based page requested by loadPage; resetList sets it back to 1.
	 */
	int pageNum = 1;
	int pageSize = 10;
	String topicTitle;
	String topicSummary;
	String shareImageUrl;
	// the selected tag's id
	String lastCursor;
	StringCallback topicListener = new TopicQueryListener(this);
	private String linkId;
	private FrameLayout shareContainer;
	/**
	 * One Umeng share service, keyed by the descriptor string, reused for all three share targets.
	 */
	private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_view);
		linkId = getIntent().getStringExtra("link_id");
		// The extra key is spelled exactly as written here, and the sending intent must use the
		// same key.
		categoryId = getIntent().getStringExtra("catetory_id");
		titleText = (TextView) findViewById(R.id.topic_view_title_text);
		refreshView = (PullToRefreshView) findViewById(R.id.topic_view_pullview);
		listView = (PagingListView) findViewById(R.id.topic_view_list);
		shareContainer = (FrameLayout) findViewById(R.id.topic_view_share_container);
		shareContainer.setVisibility(View.GONE);
		// All seven views route to onClick, which tells them apart by id.
		int[] buttons = { R.id.topic_view_back_button, R.id.topic_view_share_button, R.id.topic_view_share_container,
				R.id.share_view_weixin, R.id.share_view_wxcircle, R.id.share_view_weibo, R.id.share_view_close_button };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
		topicAdapter = new TopicAdapter();
		listView.setAdapter(topicAdapter);
		listView.setHasMoreItems(true);
		listView.setPagingableListener(new TopicLoadMoreListener(this));
		listView.setOnItemClickListener(new TopicItemClickListener(this));
		refreshView.setOnRefreshListener(new TopicRefreshListener(this));
		loading = true;
		loadTopic();
	}

	final void loadTopic() {
		// The error listener is installed on the shared ZalvoniaApi instance before the request,
		// so it is in place when the request starts.
		ZalvoniaApi.getInstance().setCallback(new TopicErrorListener(this));
		ZalvoniaApi.getInstance().getFeatures(this, new TopicLoadCallback(this), linkId);
	}

	/**
	 * Page pageNum of the items under the tag with id cursor.
	 */
	final void loadPage(String cursor) {
		loading = true;
		// Sets loading before the call; the results arrive in TopicItemsCallback.
		ZalvoniaApi.getInstance().getFeaturesContent(this, new TopicItemsCallback(this), linkId, null, cursor, pageNum, pageSize);
	}

	/**
	 * Before the topic is shown again: drops the header, its tags and the items.
	 */
	final void resetList() {
		if (headerView != null) {
			// Skipped when no header exists yet, such as a reset before the first load has
			// completed.
			listView.removeHeaderView(headerView);
		}
		topicItems.clear();
		newsItems.clear();
		pageNum = 1;
		// Lets the list request pages again, starting from page 1.
		listView.setHasMoreItems(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topic_view_back_button:
			finish();
			break;
		case R.id.topic_view_share_button:
			// isShown is true only when the panel and all its ancestors are visible, so each tap
			// flips it.
			shareContainer.setVisibility(shareContainer.isShown() ? View.GONE : View.VISIBLE);
			break;
		// Tapping the panel's own background closes it, just like the close button.
		case R.id.topic_view_share_container:
		case R.id.share_view_close_button:
			shareContainer.setVisibility(View.GONE);
			break;
		case R.id.share_view_weixin:
			shareContainer.setVisibility(View.GONE);
			// Both WeChat targets run setupWeixinConfig before building their content; the Weibo
			// case does not.
			EXHibitionDetailSubActivity.setupWeixinConfig(this);
			com.umeng.socialize.weixin.media.WeiXinShareContent weixinContent = new com.umeng.socialize.weixin.media.WeiXinShareContent();
			weixinContent.setShareContent(topicSummary);
			weixinContent.setTitle(topicTitle);
			weixinContent.setShareMedia(EXHibitionDetailSubActivity.shareImage(this, shareImageUrl));
			shareService.setShareMedia(weixinContent);
			shareService.postShare(this, SHARE_MEDIA.WEIXIN, new TopicWeixinShareListener(this));
			break;
		case R.id.share_view_wxcircle:
			shareContainer.setVisibility(View.GONE);
			EXHibitionDetailSubActivity.setupWeixinConfig(this);
			com.umeng.socialize.weixin.media.CircleShareContent circleMedia = new com.umeng.socialize.weixin.media.CircleShareContent();
			circleMedia.setShareContent(topicSummary);
			circleMedia.setTitle(topicTitle);
			circleMedia.setShareMedia(EXHibitionDetailSubActivity.shareImage(this, shareImageUrl));
			shareService.setShareMedia(circleMedia);
			shareService.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, new TopicWeixinCircleShareListener(this));
			break;
		case R.id.share_view_weibo:
			shareContainer.setVisibility(View.GONE);
			com.umeng.socialize.media.SinaShareContent weiboContent = new com.umeng.socialize.media.SinaShareContent();
			weiboContent.setShareContent(topicSummary);
			weiboContent.setShareImage(EXHibitionDetailSubActivity.shareImage(this, shareImageUrl));
			weiboContent.setTitle(topicTitle);
			shareService.setShareMedia(weiboContent);
			shareService.postShare(this, SHARE_MEDIA.SINA, new TopicWeiboShareListener(this));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open share panel and consumes the key; only a second press reaches
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && shareContainer.isShown()) {
			shareContainer.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
