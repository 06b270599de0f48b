/*
 * Opens each reading screen against the test server and checks what it shows and sends. The news
 * detail covers its body, footer items, ads, image row, collect toggle, comments and font size.
 * The image pager covers paging and saving to external storage. The comment list covers posting,
 * replies and reports. The remaining tests cover a topic's tags, a web page's share and the
 * generic detail. Server writes are checked through last, which reads the newest row of a store
 * table. Asynchronous results are awaited with until or the toast helper. login writes one reader
 * and session straight into the store and preferences, so posts are accepted without the login
 * screen.
 */
package com.zalvonia.activity;

import static com.zalvonia.Harness.texts;
import static com.zalvonia.activity.NewsTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.controller.UMSocialService;
import com.zalvonia.Harness;
import com.zalvonia.application.ZalvoniaApplication;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Reading: an article, its images and comments, a topic, a web page, the generic detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

	/** Logs in as a reader of its own, so the comments posted here belong to nobody else. */
	static void login() throws Exception {
		JSONObject store = Harness.server().store;
		JSONArray users = store.getJSONArray("users");
		// The check on the JSON text adds the reader only once, so repeated calls across tests
		// make no duplicate users.
		if (!users.toString().contains("\"news-reader\"")) {
			users.put(new JSONObject().put("id", "news-reader").put("mobile", "13900009001").put("showName", "读者甲"));
		}
		// Creates the sessions object when the store has none, so the token put below has
		// somewhere to go.
		if (!store.has("sessions")) {
			store.put("sessions", new JSONObject());
		}
		// Maps the token to the reader's id; the preferences below get the same uid and token.
		store.getJSONObject("sessions").put("news-reader-token", "news-reader");
		// commit() writes synchronously, so the next request already sees the login.
		ZalvoniaApplication.preferences.edit().putBoolean("is_login", true).putString("uid", "news-reader")
				.putString("token", "news-reader-token").commit();
	}

	static JSONObject last(String table) throws Exception {
		JSONArray rows = Harness.server().store.getJSONArray(table);
		// The newest row is the last one appended; an empty table makes getJSONObject throw.
		return rows.getJSONObject(rows.length() - 1);
	}

	static Intent intent(Class<?> c) {
		return new Intent(RuntimeEnvironment.getApplication(), c);
	}

	static void toast(String text) {
		// Polls instead of reading once, because these toasts follow a server reply.
		until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void articleShowsItsPartsAndCollectCommentAndFontSizeWork() throws Exception {
		// link_id 401 is the article, and it is read back later as the collect row's linkId.
		NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent(NewsDetailActivity.class)
				.putExtra("link_id", "401").putExtra("image_url", "").putExtra("type", "4")).setup().get();
		ListView list = (ListView) a.findViewById(R.id.news_detail_view_list);
		// Waits for the body and for all four footer containers, since they may fill at different
		// times.
		until(() -> texts(list).contains("泵阀行业年度产销数据发布") && a.commentsContainer.getChildCount() > 0
				&& a.newsAboutContainer.getChildCount() > 0 && a.productAboutContainer.getChildCount() > 0
				&& a.adsContainer.getChildCount() > 0);
		assertTrue(texts(list).containsAll(java.util.Arrays.asList("泽沃资讯", "2026-12-15")));
		assertTrue(texts(list).toString().contains("全年产量同比增长百分之八，高效泵占比继续提高。"));
		// the related news and products, the ads and the latest comments under it
		assertTrue(texts(a.footerView).toString(), texts(a.footerView).containsAll(java.util.Arrays.asList(
				"相关新闻", "新版节能标准明年起实施", "相关产品", "立式多级离心泵", "最新评论", "数据很详细，谢谢分享。")));
		assertEquals(View.VISIBLE, a.adsContainer.getVisibility());
		// the ad opens its link
		a.adsContainer.getChildAt(0).performClick();
		assertEquals("http://portal.example/m/exhibition/exhInfo/711.html",
				shadowOf(a).getNextStartedActivity().getStringExtra("pager_url"));

		// the image row opens the article's images
		int row = -1;
		// Keeps the last SimpleDraweeView child as the image row; row > 0 proves it is not the
		// first child.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i) instanceof SimpleDraweeView) {
				row = i;
			}
		}
		assertTrue(row > 0);
		// performItemClick takes an adapter position, so the child index is offset by the first
		// visible position.
		list.performItemClick(list.getChildAt(row), list.getFirstVisiblePosition() + row, 0);
		Intent images = shadowOf(a).getNextStartedActivity();
		assertEquals(ShowImageActivity.class.getName(), images.getComponent().getClassName());
		// select_position carries the clicked image's address, not an index.
		assertEquals("http://www.portal.example/cdn/media/upload/news-40.png", images.getStringExtra("select_position"));

		// collect, then uncollect
		a.findViewById(R.id.news_detail_view_collect_image).performClick();
		toast("收藏成功!");
		// The newest collects row shows the toggle reached the server with the article id.
		assertEquals("401", last("collects").getString("linkId"));
		a.findViewById(R.id.news_detail_view_collect_image).performClick();
		toast("已取消收藏!");

		// a comment: refused empty, then posted and shown
		a.findViewById(R.id.news_detail_view_commit_button).performClick();
		// An empty comment is refused before any request, so the toast can be read at once.
		assertEquals("请输入评论内容!", ShadowToast.getTextOfLatestToast());
		login();
		((EditText) a.findViewById(R.id.news_detail_view_comment_edit)).setText("读后很有收获");
		a.findViewById(R.id.news_detail_view_commit_button).performClick();
		toast("评论成功!");
		until(() -> texts(a.commentsContainer).contains("读后很有收获"));

		// the largest font size
		a.findViewById(R.id.news_detail_view_font_button).performClick();
		// Item 2 of the font dialog is the largest size, checked below as 21 sp.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		// Advances the clock so the list redraws its rows at the new size.
		NewsTabTest.advance(100);
		TextView text = null;
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i);
			if (v instanceof TextView && ((TextView) v).getText().toString().startsWith("全年产量")) {
				text = (TextView) v;
			}
		}
		// 21 sp converted with the screen's display metrics, compared within 0.01 px.
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 21, a.getResources().getDisplayMetrics()),
				text.getTextSize(), 0.01f);
	}

	/**
	 * Native graphics lets bitmaps decode and encode for real, so the saved file has content.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void articleImagesPageAndOneIsSaved() throws Exception {
		// The image_url extra holds the article HTML; the pager takes one page for each img tag,
		// two here.
		String html = "<p>一</p><p><img src=\"http://www.portal.example/cdn/media/upload/news-40.png\"/></p>"
				+ "<p><img src=\"http://www.portal.example/cdn/media/upload/news-41.png\"/></p>";
		ShowImageActivity a = Robolectric.buildActivity(ShowImageActivity.class, intent(ShowImageActivity.class)
				.putExtra("image_url", html).putExtra("select_position", "http://www.portal.example/cdn/media/upload/news-41.png"))
				.setup().get();
		TextView page = (TextView) a.findViewById(R.id.show_image_view_page_text);
		// select_position names the second image, so the pager starts on page 2 of 2.
		until(() -> "2/2".equals(page.getText().toString()));
		((ViewPager) a.findViewById(R.id.show_image_view_pager)).setCurrentItem(0);
		assertEquals("1/2", page.getText().toString());
		a.findViewById(R.id.show_image_view_save_button).performClick();
		toast("图片已经下载，打开系统相册就能看到了呦！");
		// The file keeps the last path segment of the image address, under the download folder on
		// external storage.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "zalvonia/download/news-40.png").length() > 0);
	}

	@Test
	public void commentsAreListedPostedRepliedToAndReported() throws Exception {
		CommentListActivity a = Robolectric.buildActivity(CommentListActivity.class, intent(CommentListActivity.class)
				.putExtra("link_id", "401").putExtra("type", "4")).setup().get();
		ListView list = (ListView) a.findViewById(R.id.comment_list_view_list);
		until(() -> list.getChildCount() > 0);
		EditText edit = (EditText) a.findViewById(R.id.comment_list_view_edit);

		// logged out, posting asks for a login first
		ZalvoniaApplication.preferences.edit().putBoolean("is_login", false).commit();
		// Logged out, the commit starts the login screen instead of posting. The text stays in the
		// field for the retry below.
		edit.setText("第一条评论");
		a.findViewById(R.id.comment_list_view_commit_button).performClick();
		assertEquals(Login_2_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		login();
		// The same text is posted again, now logged in.
		a.findViewById(R.id.comment_list_view_commit_button).performClick();
		toast("评论成功!");
		until(() -> texts(list).contains("第一条评论"));

		// a reply to the new comment shows under it
		View row = list.getChildAt(0);
		assertTrue(texts(row).contains("第一条评论"));
		// The new comment's id is taken before replying, because the reply then becomes the newest
		// comment row.
		String id = last("comments").getString("id");
		// The reply link aims the next commit at this comment, so the reply row carries its id as
		// replyId.
		row.findViewById(R.id.comment_list_unit_reply_linear).performClick();
		edit.setText("说得对");
		a.findViewById(R.id.comment_list_view_commit_button).performClick();
		until(() -> texts(list).contains("说得对"));
		assertEquals(id, last("comments").getString("replyId"));

		// a report
		list.getChildAt(0).findViewById(R.id.comment_list_unit_report_linear).performClick();
		assertTrue(a.findViewById(R.id.comment_list_view_report_linear).isShown());
		// This button sends reason 100, as the report row shows.
		a.findViewById(R.id.comment_list_view_report_sex_button).performClick();
		toast("举报成功!");
		assertEquals(id, last("reports").getString("linkId"));
		assertEquals("100", last("reports").getString("reason"));
	}

	@Test
	public void topicListsTheItemsOfEachTag() throws Exception {
		// three images, so paging to the last one leaves the first out of the pager's reach
		JSONObject topic = Harness.row("features", "id", "981");
		// Keeps the original images so finally can restore them even if the wait fails, leaving
		// the shared topic row unchanged for other tests.
		Object imgs = topic.get("imgs");
		topic.put("imgs", new JSONArray().put("topic-1.png").put("topic-2.png").put("topic-1.png"));
		TopicActivity a = Robolectric.buildActivity(TopicActivity.class, intent(TopicActivity.class).putExtra("link_id", "981"))
				.setup().get();
		ListView list = (ListView) a.findViewById(R.id.topic_view_list);
		try {
			until(() -> texts(list).contains("泵阀行业年度产销数据发布"));
		} finally {
			topic.put("imgs", imgs);
		}
		// paged to the last image and back, the pager holds only the current page and its neighbour
		ViewPager pager = (ViewPager) a.headerView.findViewById(R.id.topic_top_unit_viewpager);
		// Paging to the last image and back makes the pager drop pages beyond its offscreen limit,
		// leaving page 0 and its neighbour.
		pager.setCurrentItem(2);
		pager.setCurrentItem(0);
		assertEquals(2, pager.getChildCount());
		assertEquals("节能水泵专题", ((TextView) a.findViewById(R.id.topic_view_title_text)).getText().toString());
		assertTrue(texts(list).containsAll(java.util.Arrays.asList("资讯", "产品")));
		assertTrue(!texts(list).contains("立式多级离心泵"));
		// The view tagged 9812 switches the list to another tag's items: the product appears and
		// the news article leaves.
		list.findViewWithTag("9812").performClick();
		until(() -> texts(list).contains("立式多级离心泵"));
		assertTrue(!texts(list).contains("泵阀行业年度产销数据发布"));
	}

	@Test
	public void webPageGivesItsShareTitle() throws Exception {
		DetailWebViewActivity a = Robolectric.buildActivity(DetailWebViewActivity.class, intent(DetailWebViewActivity.class)
				.putExtra("pager_url", "http://portal.example/m/news/newsdetail.html?id=402&isApp=1")).setup().get();
		// title is set only once the page has loaded, and the share below needs it.
		until(() -> a.title != null);
		a.findViewById(R.id.detail_web_view_share_button).performClick();
		a.findViewById(R.id.share_view_weixin).performClick();
		// The share title comes from the page, and targetUrl is the loaded address unchanged.
		assertEquals("新版节能标准明年起实施", UMSocialService.lastShare.title);
		assertEquals("http://portal.example/m/news/newsdetail.html?id=402&isApp=1", UMSocialService.lastShare.targetUrl);
	}

	@Test
	public void genericDetailCollectsAndComments() throws Exception {
		DetailBaseActivity a = Robolectric.buildActivity(DetailBaseActivity.class, intent(DetailBaseActivity.class)
				.putExtra("link_id", "403").putExtra("type", "4")).setup().get();
		TextView collect = (TextView) a.findViewById(R.id.detail_base_view_collect_text);
		// Idles 300 ms so the collect state has arrived before the unset label is checked.
		Harness.idle(300);
		assertEquals("收藏", collect.getText().toString());
		a.findViewById(R.id.detail_base_view_collect_linear).performClick();
		toast("收藏成功!");
		// The label follows each toggle: set after collecting, back to the unset text after
		// uncollecting.
		assertEquals("已收藏", collect.getText().toString());
		a.findViewById(R.id.detail_base_view_collect_linear).performClick();
		toast("已取消收藏!");
		assertEquals("收藏", collect.getText().toString());

		login();
		((EditText) a.findViewById(R.id.detail_base_view_comment_edit)).setText("值得一看");
		a.findViewById(R.id.detail_base_view_commit_button).performClick();
		toast("评论成功!");
		// The newest comment row holds the text and this detail's link_id 403.
		assertEquals("值得一看", last("comments").getString("comment"));
		assertEquals("403", last("comments").getString("linkId"));
	}
}
