/*
 * Walks the screens a user reaches from settings and the personal page: settings, feedback,
 * favourites, own comments, the message centre and the developer screen. Screens are started with
 * Harness.start, usually from the intent the previous screen recorded, and results are checked
 * against the server's store through Harness.row and Harness.server(). Each test logs in with its
 * own phone number, so favourites, comments and messages from one test are not counted in another.
 * page finds the list inside a pager fragment by its "position" argument, and pagesThrough checks
 * paging against every matching message in the store.
 */
package com.zalvonia.activity;

import static com.zalvonia.Harness.start;
import static com.zalvonia.Harness.tap;
import static com.zalvonia.Harness.text;
import static com.zalvonia.Harness.type;
import static com.zalvonia.activity.LoginRegisterTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalvonia.Harness;
import com.zalvonia.application.ZalvoniaApplication;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings and about, feedback, favourites, my comments, messages and notices, the developer screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserListsTest {

	/** The list of the pager page at position, once that page exists. */
	private static ListView page(FragmentActivity a, int position, int listId) {
		// The pager creates its fragments later than the activity, so this waits until the one
		// with that position has a view before the list is looked up.
		Harness.waitFor(() -> a.getSupportFragmentManager().getFragments().stream()
				.anyMatch(f -> f.getArguments().getInt("position") == position && f.getView() != null));
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f.getArguments().getInt("position") == position) {
				return (ListView) f.getView().findViewById(listId);
			}
		}
		// Reached only if no fragment with that position is found once the wait has ended.
		throw new AssertionError();
	}

	@Test
	public void settingsShowTheVersionAboutAndCover() {
		SetActivity set = start(SetActivity.class, null);
		assertEquals(ZalvoniaApplication.versionName, text(set, R.id.set_view_banbenhao_text));
		tap(set, R.id.set_view_clean_cache_button);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog is dismissed by a message posted from the click, so the looper is idled
		// before the check.
		Harness.idle(100);
		assertTrue(!ShadowAlertDialog.getLatestAlertDialog().isShowing());
		tap(set, R.id.set_view_fengmian_button);
		// The cover screen reads splash_image from preferences when it starts, so the value is
		// written before it is started.
		ZalvoniaApplication.preferences.edit().putString("splash_image", "http://app-host.example/upload/splash-1.png").commit();
		// Passing the intent the settings screen recorded launches the very screen the tap asked
		// for.
		CoverActivity cover = start(CoverActivity.class, shadowOf(set).getNextStartedActivity());
		SimpleDraweeView image = (SimpleDraweeView) cover.findViewById(R.id.cover_view_image);
		assertTrue(image.getController().toString().contains("http://app-host.example/upload/splash-1.png"));
		tap(set, R.id.set_view_aboutus_button);
		AboutVlActivity about = start(AboutVlActivity.class, shadowOf(set).getNextStartedActivity());
		// The about text comes from the server, so the title is waited for before the content is
		// read.
		Harness.waitFor(() -> text(about, R.id.about_vl_view_title_text).equals("关于泽沃"));
		assertTrue(text(about, R.id.about_vl_view_content_text).startsWith("泽沃资讯为流体设备行业"));
	}

	@Test
	public void feedbackIsRefusedEmptyAndReachesTheServer() {
		FeedbackActivity feedback = start(FeedbackActivity.class, null);
		// Whitespace alone counts as empty: it gets the prompt toast and the screen stays open.
		type(feedback, R.id.feedback_view_edit, "  ");
		tap(feedback, R.id.feedback_view_commit_button);
		assertEquals("请输入意见!", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.feedback_view_edit, "希望增加展会提醒");
		tap(feedback, R.id.feedback_view_commit_button);
		Harness.waitFor(feedback::isFinishing);
		assertEquals("感谢您的反馈!", ShadowToast.getTextOfLatestToast());
		// Finding the stored row by its content shows that the request reached the server.
		assertTrue(Harness.row("feedback", "content", "希望增加展会提醒") != null);
	}

	@Test
	public void aCollectedExhibitionIsListedOpensAndIsRemoved() {
		LoginRegisterTest.login("13900000031");
		// the screen's own collect-state reply lands before the tap, so it cannot undo the tap's reply
		EXHibitionDetailActivity detail = ExhibitionTest.detail();
		Harness.idle(300);
		// Before the tap this new user has not collected the exhibition.
		assertEquals("收藏", detail.collectText.getText().toString());
		tap(detail, R.id.ex_detail_ver_sec_view_collect_linear);
		Harness.waitFor(() -> "已收藏".equals(detail.collectText.getText().toString()));

		MeMainActivity me = start(MeMainActivity.class, null);
		tap(me, R.id.me_view_collect_linear);
		CollectActivity collect = start(CollectActivity.class, shadowOf(me).getNextStartedActivity());
		tap(collect, R.id.collect_view_exhibition_text);
		// Page 2 of the favourites pager lists exhibitions; the wait below leaves out header and
		// footer, so it ends only once a real row has arrived.
		ListView list = page(collect, 2, R.id.main_fragment_list);
		Harness.waitFor(() -> list.getAdapter().getCount() > list.getFooterViewsCount() + list.getHeaderViewsCount());
		// Exactly one row besides the footer, since this user collected only the exhibition above.
		assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertEquals("2026智慧水务博览会", text(row(list, 0), R.id.exhibition_list_unit_title_text));
		list.performItemClick(row(list, 0), 0, 0);
		Intent open = shadowOf(collect).getNextStartedActivity();
		assertEquals(EXHibitionDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("704", open.getStringExtra("link_id"));

		// pressed and held, the row asks to remove it and opens nothing
		while (shadowOf(collect).getNextStartedActivity() != null) {
		}
		// The on-screen child for adapter row 0 is at header count minus first visible position;
		// with no header and no scroll that is child 0.
		View held = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
		float x = held.getLeft() + held.getWidth() / 2f;
		float y = held.getTop() + held.getHeight() / 2f;
		// A hand-built press: down, 800 ms of looper time, then up at the same point, so the list
		// sees a long press rather than a tap.
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		Harness.idle(100);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The long press must not also count as a tap and open the detail screen.
		assertNull(shadowOf(collect).getNextStartedActivity());
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The empty-state text sits beside the list, two parents up, so it is looked up from
		// there.
		View empty = ((View) list.getParent().getParent()).findViewById(R.id.main_fragment_empty_text);
		Harness.waitFor(() -> empty.isShown());
		assertEquals("已取消收藏!", ShadowToast.getTextOfLatestToast());
		assertEquals("您还没有收藏会展!", ((TextView) empty).getText().toString());
	}

	@Test
	public void aPostedCommentIsInMyCommentsAndOpensItsArticle() throws Exception {
		LoginRegisterTest.login("13900000032");
		CommentListActivity comments = start(CommentListActivity.class,
				new Intent().putExtra("link_id", "401").putExtra("type", "4"));
		type(comments, R.id.comment_list_view_edit, "数据很有参考价值");
		tap(comments, R.id.comment_list_view_commit_button);
		Harness.waitFor(() -> "评论成功!".equals(ShadowToast.getTextOfLatestToast()));

		MeMainActivity me = start(MeMainActivity.class, null);
		tap(me, R.id.me_view_comment_linear);
		MyCommentActivity mine = start(MyCommentActivity.class, shadowOf(me).getNextStartedActivity());
		ListView list = (ListView) mine.findViewById(R.id.my_comment_view_list);
		Harness.waitFor(() -> list.getAdapter().getCount() > list.getFooterViewsCount() + list.getHeaderViewsCount());
		View first = row(list, 0);
		assertEquals("数据很有参考价值", text(first, R.id.my_comment_unit_comment_text));
		assertEquals("泵阀行业年度产销数据发布", text(first, R.id.my_comment_unit_target_text));
		list.performItemClick(first, 0, 0);
		Intent open = shadowOf(mine).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("401", open.getStringExtra("link_id"));

		// a pull drops the rows shown until its reply lists them again, once each
		int shown = list.getAdapter().getCount() - list.getFooterViewsCount();
		Harness.pull(mine.findViewById(R.id.my_comment_view_pullview));
		// Right after the pull only the footers remain, so the old rows were dropped before the
		// reply arrived.
		assertEquals(list.getFooterViewsCount(), list.getAdapter().getCount());
		Harness.waitFor(() -> list.getAdapter().getCount() > list.getFooterViewsCount());
		// The same count afterwards means the reply replaced the rows instead of adding to ones
		// still held.
		assertEquals(shown, list.getAdapter().getCount() - list.getFooterViewsCount());
		list.performItemClick(row(list, 0), 0, 0);
		assertEquals("401", shadowOf(mine).getNextStartedActivity().getStringExtra("link_id"));
	}

	/** Scrolls the tab's list to its second page; then it shows every row of msgType the server keeps for all users. */
	private static void pagesThrough(ListView list, String msgType, int titleId) throws Exception {
		// The first page holds ten rows plus a footer; selecting row 9 brings the end of the list
		// into view, which loads the next page.
		Harness.waitFor(() -> list.getAdapter().getCount() == 10 + list.getFooterViewsCount());
		list.setSelection(9);
		Set<String> sent = new HashSet<String>();
		JSONArray all = Harness.server().store.getJSONArray("messages");
		for (int i = 0; i < all.length(); i++) {
			// Only messages with a null userId go to every user, so only they are expected; titles
			// are gathered in a set, so a repeated title counts once.
			if (all.getJSONObject(i).getString("msgType").equals(msgType) && all.getJSONObject(i).isNull("userId")) {
				sent.add(all.getJSONObject(i).getString("title"));
			}
		}
		// More than ten such messages guarantees that a second page exists.
		assertTrue(sent.size() > 10);
		// When everything is loaded the footer is removed, and the count then matches the store
		// exactly.
		Harness.waitFor(() -> list.getFooterViewsCount() == 0 && list.getAdapter().getCount() == sent.size());
		Set<String> shown = new HashSet<String>();
		for (int i = 0; i < sent.size(); i++) {
			shown.add(text(row(list, i), titleId));
		}
		// Compared as sets, so the order of the rows does not matter.
		assertEquals(sent, shown);
	}

	@Test
	public void messagesAndNoticesShowInTheirTabsWithASecondPage() throws Exception {
		LoginRegisterTest.login("13900000033");
		MeMainActivity me = start(MeMainActivity.class, null);
		tap(me, R.id.me_view_xiaoxi_linear);
		XiaoxiCenterActivity center = start(XiaoxiCenterActivity.class, shadowOf(me).getNextStartedActivity());
		// Page 0 of the message centre lists msgType "1"; tapping the notice label shows page 1,
		// which lists msgType "0".
		pagesThrough(page(center, 0, R.id.xiaoxi_fragment_listview), "1", R.id.xiaoxi_unit_title_text);

		tap(center, R.id.xiaoxi_center_view_notice_text);
		pagesThrough(page(center, 1, R.id.xiaoxi_fragment_listview), "0", R.id.notice_unit_title_text);
	}

	@Test
	public void developerScreenShowsItsWidthProbeAndShareResult() {
		ATestActivity test = start(ATestActivity.class, null);
		// The developer screen writes its width probe into tempText only after the layout has run,
		// so the text is waited for.
		Harness.waitFor(() -> test.tempText.getText().toString().contains("image width=="));
		tap(test, R.id.atest_view_share_button);
		// The share toast is read straight after the tap, with no wait.
		assertEquals("分享成功.", ShadowToast.getTextOfLatestToast());
	}
}
