/*
 * Exercises the news tab, the channel editor and news search under Robolectric, moving the main
 * looper's clock by hand so that delayed work runs. Small helpers read the tab titles, find the
 * list of the pager's current page among the fragments, and send raw touch events to a grid.
 * Several tests edit the Harness server's JSON store so that titles change, a channel fills
 * exactly one page, or search matches line up. Each restores the store in a finally block so later
 * tests see the seeded data. Channel order changed in one activity is checked both in the server's
 * selections and in a freshly built activity.
 */
package com.zalvonia.activity;

import static com.zalvonia.Harness.pull;
import static com.zalvonia.Harness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.paging.listview.PagingListView;
import com.zalvonia.Harness;

import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Browsing news by channel, managing channels, searching news.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

	/**
	 * Runs every main-looper task due within ms milliseconds and moves the Robolectric clock on by
	 * that much, so delayed posts such as animations and paging triggers fire.
	 */
	static void advance(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Idles the main looper, moving its clock on, until the condition holds. */
	static void until(java.util.function.BooleanSupplier condition) {
		// Each poll moves the clock 20 ms before testing, so a condition that waits on delayed
		// work is not checked against a frozen clock.
		Harness.waitFor(() -> {
			advance(20);
			return condition.getAsBoolean();
		});
	}

	/**
	 * Collects the texts shown in the tab strip, in their order.
	 */
	static List<String> tabs(MainActivity a) {
		return texts(a.findViewById(R.id.main_view_tabs));
	}

	/** The list of the channel page shown. */
	static PagingListView list(MainActivity a) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.main_view_pager);
		// Fragments are matched by their position argument because the fragment manager also keeps
		// neighbouring pages; a fragment whose view is still null is passed over.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f.getArguments().getInt("position") == pager.getCurrentItem() && f.getView() != null) {
				return (PagingListView) f.getView().findViewById(R.id.main_fragment_list);
			}
		}
		// Null means the current page has no view yet, which callers treat as not ready by
		// checking for null in their waits.
		return null;
	}

	@Test
	public void channelListFromServerThenCacheRefreshPagesReadMarksAndDoubleBack() throws Exception {
		// setup runs create, start, resume and visible, so the first channel load begins at once.
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A count above 20 waits for a full first page of 20 together with at least one header or
		// footer row.
		Harness.waitFor(() -> tabs(a).size() == 8 && list(a) != null && list(a).getCount() > 20);
		// the first eight channels, the carousel and the first page of the first channel
		assertEquals("头条", tabs(a).get(0));
		assertEquals("评论", tabs(a).get(7));
		Harness.waitFor(() -> texts(list(a)).contains("泵阀行业年度产销数据发布"));
		assertTrue(texts(list(a)).toString(), texts(list(a)).contains("新版节能标准明年起实施"));
		// a carousel page opens its article
		((ViewGroup) list(a).findViewById(R.id.carousel_view_viewpager)).getChildAt(0).performClick();
		// Only the started component is checked here; the link_id extra is checked later for a
		// list row.
		assertEquals(NewsDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Finishing the first activity leaves the second one to read channels and the cached list
		// from what the first stored.
		a.finish();

		// started again the stored channels and the cached list show, not what the server has now
		JSONObject n = Harness.row("news", "id", "402");
		String title = n.getString("title");
		n.put("title", "新版节能标准已发布");
		try {
			MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
			Harness.waitFor(() -> list(b) != null && list(b).getCount() > 20);
			// The extra idle gives any late server reply time to arrive, so the next asserts show
			// that starting up does not replace the cache.
			Harness.idle(500);
			assertEquals("头条", tabs(b).get(0));
			assertTrue(texts(list(b)).contains(title));
			assertFalse(texts(list(b)).contains("新版节能标准已发布"));

			// pulled down, the list comes from the server
			pull((View) list(b).getParent());
			Harness.waitFor(() -> texts(list(b)).contains("新版节能标准已发布"));

			// then the end of the list brings the second page
			PagingListView list = list(b);
			// first counts headers and footers too, so selecting two rows before its end brings
			// the loading footer into view, and that is what asks for page 2.
			int first = list.getAdapter().getCount();
			list.setSelection(first - 2);
			advance(100);
			Harness.waitFor(() -> list.getAdapter().getCount() > first);

			// a tapped row opens its article and is marked read
			list.setSelection(0);
			advance(100);
			// The first data row follows the header rows, so its adapter position equals the
			// header count, and its child index is that position minus the first visible position.
			int row = list.getHeaderViewsCount();
			View rowView = list.getChildAt(row - list.getFirstVisiblePosition());
			TextView rowTitle = (TextView) rowView.findViewById(R.id.news_single_unit_title_text);
			// Unread titles are vl_black; the same TextView is vl_grey right after the click, so
			// the read mark is applied at once, not after a reply.
			assertEquals(b.getResources().getColor(R.color.vl_black), rowTitle.getCurrentTextColor());
			list.performItemClick(rowView, row, row);
			Intent next = shadowOf(b).getNextStartedActivity();
			assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
			// link_id carries the clicked article's id as a string.
			assertEquals("401", next.getStringExtra("link_id"));
			assertEquals(b.getResources().getColor(R.color.vl_grey), rowTitle.getCurrentTextColor());

			// back once warns, twice leaves
			b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// The warning toast is the same double-back text the profile tab uses.
			assertEquals("再按一次退出唯绿！", ShadowToast.getTextOfLatestToast());
			assertFalse(b.isFinishing());
			b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(b.isFinishing());
		} finally {
			// Runs even when an assertion fails, because the store is shared with the tests that
			// follow.
			n.put("title", title);
		}
	}

	@Test
	public void aChannelOfExactlyOnePageEndsPagingAtTheEmptySecondPage() throws Exception {
		// 行业 (channel 2) filled up to exactly one page of 20
		JSONArray news = Harness.server().store.getJSONArray("news");
		int length = news.length();
		int count = 0;
		for (int i = 0; i < length; i++) {
			// The test is a substring match on the serialized array including the quotes, so it
			// matches an element equal to "2" but not "12" or "20".
			if (news.getJSONObject(i).getJSONArray("cateIds").toString().contains("\"2\"")) count++;
		}
		for (int i = count; i < 20; i++) {
			// Each copy clones the first news item through its JSON text, so it has every field a
			// row needs, then overrides id, title and cateIds.
			news.put(new JSONObject(news.getJSONObject(0).toString()).put("id", String.valueOf(8800 + i))
					.put("title", "行业动态" + i).put("cateIds", new JSONArray().put("2")));
		}
		try {
			MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
			Harness.waitFor(() -> tabs(a).size() == 8);
			((ViewPager) a.findViewById(R.id.main_view_pager)).setCurrentItem(1);
			// Data rows are the adapter count minus headers and footers; exactly 20 confirms the
			// padding landed on one page.
			Harness.waitFor(() -> list(a) != null && list(a).getAdapter().getCount()
					- list(a).getHeaderViewsCount() - list(a).getFooterViewsCount() == 20);
			PagingListView list = list(a);
			// The single footer is the loading row, still expecting more pages.
			assertEquals(1, list.getFooterViewsCount());
			// the end of the list asks for page 2, which is empty: the loading footer goes
			list.setSelection(list.getAdapter().getCount() - 2);
			advance(100);
			// The footer count falls to 0 once the empty page arrives, ending paging, while the
			// rows stay at 20.
			Harness.waitFor(() -> list.getFooterViewsCount() == 0);
			assertEquals(20, list.getAdapter().getCount() - list.getHeaderViewsCount());
		} finally {
			// Trims back to the saved length, dropping only the padding appended at the end.
			while (news.length() > length) {
				news.remove(news.length() - 1);
			}
		}
	}

	/**
	 * Builds an event with the same down time and event time, both the current uptime, and
	 * metaState 0.
	 */
	static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// The event goes through the view's own dispatchTouchEvent with coordinates relative to
		// it, so the grid's drag handling receives it directly.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	static float centerX(View v) {
		// Gives the centre of v in its parent's coordinates, here the grid, matching the
		// coordinates of the touch events sent to the grid.
		return v.getLeft() + v.getWidth() / 2f;
	}

	static float centerY(View v) {
		return v.getTop() + v.getHeight() / 2f;
	}

	@Test
	public void channelsRemovedAndMovedKeepTheirOrderAndReachTheServer() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		Harness.waitFor(() -> tabs(a).size() == 8);
		// Opens the channel editor; the short idle lets its grids come up before they are looked
		// up.
		a.findViewById(R.id.main_view_channel_button).performClick();
		Harness.idle(100);
		GridView user = (GridView) a.findViewById(R.id.channel_set_userGridView);
		GridView other = (GridView) a.findViewById(R.id.channel_set_otherGridView);
		assertEquals(8, user.getCount());
		// Eight chosen channels and two others come from the seeded server data.
		assertEquals(2, other.getCount());

		// 行业 goes to the other channels
		user.performItemClick(user.getChildAt(1), 1, 1);
		advance(1000);
		assertEquals(7, user.getCount());
		assertEquals(3, other.getCount());
		assertEquals("行业", texts(other).get(2));

		// 技术 is dragged before 政策
		View from = user.getChildAt(2);
		View to = user.getChildAt(1);
		// Down, an 800 ms hold, then move and up over the target make a long-press drag; without
		// the hold the move would not start dragging.
		touch(user, MotionEvent.ACTION_DOWN, centerX(from), centerY(from));
		advance(800);
		touch(user, MotionEvent.ACTION_MOVE, centerX(to), centerY(to));
		advance(1000);
		touch(user, MotionEvent.ACTION_UP, centerX(to), centerY(to));
		advance(100);
		assertEquals("[头条, 技术, 政策, 市场, 展会, 人物, 评论]", texts(user).toString());

		a.findViewById(R.id.channel_set_hide_button).performClick();
		Harness.idle(300);
		assertFalse(a.findViewById(R.id.main_view_channel_container).isShown());
		assertEquals("[头条, 技术, 政策, 市场, 展会, 人物, 评论]", tabs(a).toString());
		// The server keys selections by "d:", the device id and ":0"; the expected array lists
		// channel ids in the new order, with 2 gone and 4 ahead of 3.
		String key = "d:" + com.zalvonia.application.ZalvoniaApplication.deviceId + ":0";
		Harness.waitFor(() -> Harness.server().store.optJSONObject("selections") != null
				&& "[\"1\",\"4\",\"3\",\"5\",\"6\",\"7\",\"8\"]".equals(String.valueOf(Harness.server().store.optJSONObject("selections").opt(key))));

		// started again, the channels keep that order
		a.finish();
		MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A third activity reads the order back from storage, and the idle lets its tabs settle.
		Harness.idle(500);
		assertEquals("[头条, 技术, 政策, 市场, 展会, 人物, 评论]", tabs(b).toString());

		// a vlcategory://4 link: MainTabActivity.openTab, then the news tab's refresh shows 技术
		// (Robolectric starts no tab contents, so the news tab here is b)
		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// After openTab(4), refresh moves b's pager to index 1, where channel 4 now sits in the
		// edited order.
		tabs.openTab(4);
		b.refresh();
		assertEquals(1, ((ViewPager) b.findViewById(R.id.main_view_pager)).getCurrentItem());
		// instance is static, so it is cleared to keep this MainTabActivity from reaching later
		// tests.
		MainTabActivity.instance = null;
	}

	@Test
	public void searchShowsOnlyMatchingNewsAndRefusesAnEmptyText() throws Exception {
		SearchZixunActivity s = Robolectric.buildActivity(SearchZixunActivity.class).setup().get();
		// An empty edit box is refused with a toast and starts no activity.
		s.findViewById(R.id.search_zixun_view_search_button).performClick();
		assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(s).getNextStartedActivity());

		((EditText) s.findViewById(R.id.search_zixun_view_edit)).setText("泵");
		s.findViewById(R.id.search_zixun_view_search_button).performClick();
		Intent intent = shadowOf(s).getNextStartedActivity();
		// The results screen is built from the intent the search button produced, so it receives
		// the same search text.
		ZixunSearchResultActivity r = Robolectric.buildActivity(ZixunSearchResultActivity.class, intent).setup().get();
		ListView list = (ListView) r.findViewById(R.id.zixun_search_result_view_list);
		// Counts every stored title containing the search text; want copies the total as an
		// effectively final value for the lambda.
		int expected = 0;
		for (int i = 0; i < Harness.server().store.getJSONArray("news").length(); i++) {
			if (Harness.server().store.getJSONArray("news").getJSONObject(i).getString("title").contains("泵")) {
				expected++;
			}
		}
		int want = expected;
		Harness.waitFor(() -> list.getAdapter().getCount() == want);
		assertTrue(texts(r.findViewById(R.id.zixun_search_result_view_title_text)).contains("泵"));
		Harness.idle(100);
		// Only the rows laid out are checked, and only news rows among them, so headers and
		// footers are skipped.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (row instanceof com.zalvonia.view.NewsSingleUnit) {
				assertTrue(((TextView) row.findViewById(R.id.news_single_unit_title_text)).getText().toString().contains("泵"));
			}
		}
		// a result opens its article
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(NewsDetailActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchEndsPagingWhenThePageAfterAFullOneIsEmpty() throws Exception {
		// exactly one full page (20) of matches, so the second page comes back empty
		org.json.JSONArray news = Harness.server().store.getJSONArray("news");
		int before = news.length();
		for (int i = 0; i < 20; i++) {
			news.put(new JSONObject().put("id", String.valueOf(4900 + i)).put("title", "整页资讯" + i).put("summary", ""));
		}
		try {
			ZixunSearchResultActivity r = Robolectric.buildActivity(ZixunSearchResultActivity.class,
					new Intent().putExtra("search_str", "整页资讯")).setup().get();
			PagingListView list = (PagingListView) r.findViewById(R.id.zixun_search_result_view_list);
			// The count may include a loading footer, so the wait holds whether or not one is
			// attached.
			Harness.waitFor(() -> list.getAdapter().getCount() == 20 + list.getFooterViewsCount());
			// Selecting the last data row, index 19, brings on the request for the second page.
			list.setSelection(19);
			// the empty second page closes the loading footer and keeps the 20 rows
			Harness.waitFor(() -> list.getFooterViewsCount() == 0);
			assertEquals(20, list.getAdapter().getCount());
		} finally {
			while (news.length() > before) {
				// Removing at index before, again and again, drops the appended items until the
				// original length is back.
				news.remove(before);
			}
		}
	}
}
