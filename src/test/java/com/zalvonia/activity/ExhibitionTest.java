/*
 * Exercises the exhibition tab, the plain exhibition list, the detail page of one exhibition and
 * each of its section pages, comparing what they show with the server's store. The tab is checked
 * for month grouping, paging, the carousel, the cache and press-back-twice. detail() opens the
 * detail as a link does and waits for all six section lists; section() presses a switch and opens
 * the sub page from the intent it fired. Tests that change a row keep the old value and restore it
 * in finally, since later tests in the sandbox read the same rows.
 */
package com.zalvonia.activity;

import static com.zalvonia.Harness.back;
import static com.zalvonia.Harness.next;
import static com.zalvonia.Harness.pull;
import static com.zalvonia.Harness.start;
import static com.zalvonia.Harness.text;
import static com.zalvonia.Harness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.zalvonia.Harness;
import com.zalvonia.view.ExListNewUnit_;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The exhibition tab, the plain list, the exhibition detail and its section pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionTest {

	/**
	 * The exhibition whose detail and sections are checked; the tests read its booths, organisers,
	 * related exhibitions, reviews, news, meetings and files from its server row.
	 */
	static final String ID = "704";

	static JSONObject exhibition(String id) {
		// The live row, so a change made through it reaches the server's replies until it is
		// restored.
		return Harness.row("exhibitions", "id", id);
	}

	static String news(String id) throws Exception {
		return Harness.row("news", "id", id).getString("title");
	}

	/** The detail of exhibition ID, as openLink opens it, once each of its sections has arrived. */
	static EXHibitionDetailActivity detail() {
		// The extras mirror a link's; the int type 7 later comes back as the string "7" in the
		// comment list intent.
		Intent intent = new Intent().putExtra("link_id", ID).putExtra("title", "展会").putExtra("summary", "")
				.putExtra("image_url", "").putExtra("type", 7);
		EXHibitionDetailActivity detail = start(EXHibitionDetailActivity.class, intent);
		// Each field stays null until its reply has been handled, so the wait covers all six
		// requests.
		Harness.waitFor(() -> detail.booths != null && detail.forums != null && detail.introduces != null
				&& detail.relatedList != null && detail.reviews != null && detail.newsList != null);
		return detail;
	}

	static EXHibitionDetailSubActivity section(Activity from, int switchId) {
		from.findViewById(switchId).performClick();
		// start replays the captured intent, since Robolectric does not launch started activities
		// itself.
		return start(EXHibitionDetailSubActivity.class, next(from, EXHibitionDetailSubActivity.class));
	}

	/** The month headers of the tab, with the titles under each: "2026-12:A|B". */
	static List<String> months(ExhibitionMain_Activity tab) {
		List<String> out = new ArrayList<String>();
		// Header and item views are built straight from the adapter rather than read off the
		// screen, so rows scrolled out of view still count.
		ExhibitionMain_Activity.MonthGroupAdapter adapter = tab.adapter;
		for (int s = 0; s < adapter.getSectionCount(); s++) {
			// A null convert view makes the adapter build a fresh view each time.
			StringBuilder b = new StringBuilder(text(adapter.getSectionHeaderView(s, null, tab.listView), R.id.ex_month_head_text) + ":");
			for (int p = 0; p < adapter.getCountForSection(s); p++) {
				b.append(p > 0 ? "|" : "").append(text(adapter.getItemView(s, p, null, tab.listView), R.id.ex_list_new_unit_title));
			}
			out.add(b.toString());
		}
		return out;
	}

	/** What the tab should show for the first n exhibitions of the server, grouped by the month they begin. */
	static List<String> expectedMonths(int n) throws Exception {
		JSONArray all = Harness.server().store.getJSONArray("exhibitions");
		List<String> out = new ArrayList<String>();
		String month = null;
		// Follows the server's order, starting a new group whenever the first seven characters of
		// dateBegin change: two exhibitions sharing a prefix and then one with another give two
		// entries, the first joining both names with "|".
		for (int i = 0; i < n; i++) {
			JSONObject e = all.getJSONObject(i);
			if (!e.getString("dateBegin").substring(0, 7).equals(month)) {
				month = e.getString("dateBegin").substring(0, 7);
				out.add(month + ":" + e.getString("name"));
			} else {
				out.set(out.size() - 1, out.get(out.size() - 1) + "|" + e.getString("name"));
			}
		}
		return out;
	}

	@Test
	public void tabGroupsByMonthPagesOpensAndShowsCache() throws Exception {
		// the last exhibition, on the second page, is a later edition under the title of one on the first
		JSONArray all = Harness.server().store.getJSONArray("exhibitions");
		int total = all.length();
		String name = all.getJSONObject(total - 1).getString("name");
		// Renames the last entry to the first one's title, so the check fails if paging drops an
		// entry whose title is already listed.
		all.getJSONObject(total - 1).put("name", all.getJSONObject(0).getString("name"));
		ExhibitionMain_Activity tab = start(ExhibitionMain_Activity.class, null);
		try {
			// At least the 20 of the first page; the list may already have loaded more by itself.
			Harness.waitFor(() -> tab.exhibitions.size() >= 20);
			assertEquals(expectedMonths(tab.exhibitions.size()), months(tab));
			assertTrue(tab.hasCarousel);
			// scrolled to the end (the list may have got there itself): the second page joins the groups
			new ExhibitionMainSubLoadMoreListener(tab).onLoadingMore();
			Harness.waitFor(() -> tab.exhibitions.size() == total);
			assertEquals(expectedMonths(total), months(tab));
		} finally {
			// Restored right after the paging checks, before later steps and tests read the row.
			all.getJSONObject(total - 1).put("name", name);
		}
		// a row opens its exhibition and is marked read
		ExListNewUnit_ row = (ExListNewUnit_) tab.adapter.getItemView(0, 0, null, tab.listView);
		row.performClick();
		Intent detail = next(tab, EXHibitionDetailActivity.class);
		String first = Harness.server().store.getJSONArray("exhibitions").getJSONObject(0).getString("id");
		assertEquals(first, detail.getStringExtra("link_id"));
		// the carousel's first page opens its exhibition as well
		ViewPager pager = (ViewPager) tab.carouselView.findViewById(R.id.carousel_view_viewpager);
		((View) pager.getAdapter().instantiateItem(new FrameLayout(tab), 0)).performClick();
		// The carousel under key "0" lists exhibition ids; its first one must be the one opened.
		String carousel = Harness.server().store.getJSONObject("carousels").getJSONArray("0").getString(0);
		assertEquals(carousel, next(tab, EXHibitionDetailActivity.class).getStringExtra("link_id"));
		// a new start shows the first page from the cache, the read row marked, before any reply
		ExhibitionMain_Activity again = Robolectric.buildActivity(ExhibitionMain_Activity.class).create().get();
		assertEquals(expectedMonths(20), months(again));
		// The read state is cached too: the row clicked above is marked, the next one is not.
		assertTrue(again.exhibitions.get(0).isRead());
		assertFalse(again.exhibitions.get(1).isRead());
		// back twice leaves
		assertFalse(tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出青禾！", ShadowToast.getTextOfLatestToast());
		back(tab);
		assertTrue(tab.isFinishing());
	}

	/** A first start, no cache, an empty carousel reply: the list still shows; a pull reloads it. */
	@Test
	public void firstStartWithAnEmptyCarouselListsAndAPullReloads() throws Exception {
		JSONObject carousels = Harness.server().store.getJSONObject("carousels");
		Object kept = carousels.get("0");
		// An empty array under key "0" leaves the tab without a carousel.
		carousels.put("0", new JSONArray());
		ExhibitionMain_Activity tab = start(ExhibitionMain_Activity.class, null);
		try {
			// Restored once the first page is in, so the pull below gets the carousel back.
			Harness.waitFor(() -> tab.exhibitions.size() == 20);
		} finally {
			carousels.put("0", kept);
		}
		assertFalse(tab.hasCarousel);
		ListAdapter shown = tab.listView.getAdapter();
		// The adapter is in place and counts more rows than the 20 exhibitions.
		assertTrue(shown != null && shown.getCount() > 20);
		// pulled down from its top, the tab reloads, the carousel back in its header
		pull(tab.refreshView);
		// The reload must both bring back the carousel and again hold exactly one page.
		Harness.waitFor(() -> tab.hasCarousel && tab.exhibitions.size() == 20);
		// The carousel is the list's only header, added once even after the reload.
		assertEquals(1, tab.listView.getHeaderViewsCount());
		assertEquals(expectedMonths(20), months(tab));
	}

	@Test
	public void plainListPages() throws Exception {
		ExhibitionMainActivity list = start(ExhibitionMainActivity.class, new Intent());
		Harness.waitFor(() -> list.exhibitions.size() == 20);
		assertEquals(20, list.adapter.getCount());
		// Called directly instead of scrolling to the end.
		new ExhibitionMainLoadMoreListener(list).onLoadMoreItems();
		int total = Harness.server().store.getJSONArray("exhibitions").length();
		Harness.waitFor(() -> list.adapter.getCount() == total);
		// the first row (after the carousel) opens its exhibition
		list.listView.performItemClick(null, list.hasCarousel ? 1 : 0, 0);
		assertEquals(list.exhibitions.get(0).getContentId(), next(list, EXHibitionDetailActivity.class).getStringExtra("link_id"));
	}

	@Test
	public void detailShowsItsSectionsAndCollectAgreesWithServer() throws Exception {
		JSONObject e = exhibition(ID);
		EXHibitionDetailActivity detail = detail();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_logo_head_container).getVisibility());
		assertEquals(e.getString("name"), text(detail, R.id.exh_info_name));
		// The label is followed by the previous show's exhibitor count from the row.
		assertEquals("上届展商数量：" + e.getJSONObject("show").getString("countExhibitor"), text(detail, R.id.countExhibitor));
		assertEquals(e.getJSONArray("tags").getString(0), text(detail, R.id.exh_info_tag_1));
		// Always five star views, whatever the rating.
		assertEquals(5, ((ViewGroup) detail.findViewById(R.id.exh_info_star_container)).getChildCount());
		// One row per booth on the server.
		assertEquals(e.getJSONArray("booths").length(), ((ViewGroup) detail.findViewById(R.id.booth_price_list)).getChildCount());
		List<String> organisers = new ArrayList<String>();
		// Only organisations of that type go in the organiser container, in server order.
		for (int i = 0; i < e.getJSONArray("orgs").length(); i++) {
			JSONObject org = e.getJSONArray("orgs").getJSONObject(i);
			if (org.getString("type").equals("主办单位")) organisers.add(org.getString("organizationName"));
		}
		assertEquals(organisers, texts(detail.findViewById(R.id.exh_zhuban_org_container)));
		// Related entries show the related exhibition's name; news entries show the news row's
		// title, looked up by id.
		assertTrue(texts(detail.relatedContainer).contains(exhibition(e.getJSONArray("related").getString(0)).getString("name")));
		assertTrue(texts(detail.reviewContainer).contains(e.getJSONArray("reviews").getJSONObject(0).getString("title")));
		assertTrue(texts(detail.newsContainer).contains(news(e.getJSONArray("news").getString(0))));
		detail.findViewById(R.id.ex_detail_ver_sec_view_comment_button).performClick();
		Intent comments = next(detail, CommentListActivity.class);
		assertEquals(ID, comments.getStringExtra("link_id"));
		// The int type 7 passed to the detail arrives here as the string "7".
		assertEquals("7", comments.getStringExtra("type"));
		// Opening the share panel and then a platform button records the platform and the share
		// content checked below.
		detail.findViewById(R.id.ex_detail_ver_sec_view_share_linear).performClick();
		detail.findViewById(R.id.share_view_weibo).performClick();
		assertEquals(SHARE_MEDIA.SINA, UMSocialService.lastPlatform);
		assertEquals("展会", UMSocialService.lastShare.title);
		assertEquals("http://portal.example/m/share/exhibition/exhInfo/" + ID + ".html", UMSocialService.lastShare.targetUrl);
		// collect, then a new detail shows it collected; collecting again takes it back
		String before = detail.collectText.getText().toString();
		assertEquals("收藏", before);
		detail.findViewById(R.id.ex_detail_ver_sec_view_collect_linear).performClick();
		// The label changes only after the server replies.
		Harness.waitFor(() -> "已收藏".equals(detail.collectText.getText().toString()));
		assertEquals("收藏成功!", ShadowToast.getTextOfLatestToast());
		EXHibitionDetailActivity again = detail();
		assertEquals("已收藏", again.collectText.getText().toString());
		again.findViewById(R.id.ex_detail_ver_sec_view_collect_linear).performClick();
		Harness.waitFor(() -> "收藏".equals(again.collectText.getText().toString()));
		assertEquals("已取消收藏!", ShadowToast.getTextOfLatestToast());
	}

	/** A related exhibition that has no hall is listed all the same. */
	@Test
	public void relatedExhibitionWithoutAHallIsListed() throws Exception {
		// The second related exhibition; its hall is blanked while the detail loads, then
		// restored.
		JSONObject related = exhibition(exhibition(ID).getJSONArray("related").getString(1));
		Object hall = related.get("hall");
		related.put("hall", "");
		EXHibitionDetailActivity detail;
		try {
			detail = detail();
		} finally {
			related.put("hall", hall);
		}
		assertTrue(texts(detail.relatedContainer).contains(related.getString("name")));
	}

	/** An exhibition that takes no bookings and has nothing related: the page stands and refuses an order. */
	@Test
	public void unbookableDetailWithNothingRelatedRefusesAnOrder() {
		// Opened with only link_id, unlike detail().
		EXHibitionDetailActivity detail = start(EXHibitionDetailActivity.class, new Intent().putExtra("link_id", "703"));
		// Only three sections are awaited; the idle then lets the rest land before the related
		// container is checked.
		Harness.waitFor(() -> detail.booths != null && detail.forums != null && detail.introduces != null);
		Harness.idle(300);
		assertEquals(View.GONE, detail.relatedContainer.getVisibility());
		detail.findViewById(R.id.ex_detail_ver_sec_view_position_order).performClick();
		assertEquals("此展会不能预定!", ShadowToast.getTextOfLatestToast());
		// The refused order starts no activity.
		assertTrue(shadowOf(detail).getNextStartedActivity() == null);
	}

	@Test
	public void sectionPagesOpenWithTheirData() throws Exception {
		JSONObject e = exhibition(ID);
		EXHibitionDetailActivity detail = detail();
		EXHibitionDetailSubActivity booth = section(detail, R.id.switch_to_booth_list);
		assertEquals("展会费用", text(booth, R.id.ex_detail_ver_sec_view_title_text));
		assertEquals(e.getJSONArray("booths").length(), ((ViewGroup) booth.findViewById(R.id.booth_price_list)).getChildCount());
		// the order bar books a booth of this exhibition
		booth.findViewById(R.id.ex_detail_ver_sec_view_position_order).performClick();
		Intent order = next(booth, BoothOrderActivity.class);
		assertEquals(ID, order.getStringExtra("exhibitionId"));
		assertEquals(e.getJSONArray("booths").getJSONObject(0).getString("name"), order.getStringArrayListExtra("boothNames").get(0));

		EXHibitionDetailSubActivity forum = section(detail, R.id.switch_to_froum_list);
		JSONObject meeting = e.getJSONArray("meetings").getJSONObject(0);
		// The forum page lists the first schedule subject of the first meeting.
		assertTrue(texts(forum.findViewById(R.id.sc_exh_sub_container)).contains(meeting.getJSONArray("schedules").getJSONObject(0).getString("subject")));

		EXHibitionDetailSubActivity guide = section(detail, R.id.switch_to_guide_list);
		// The two parts of the guide fill from separate replies, so the wait needs both visible.
		Harness.waitFor(() -> guide.findViewById(R.id.exh_schedule_container).getVisibility() == View.VISIBLE
				&& guide.guideContainer.getVisibility() == View.VISIBLE);
		List<String> guideTexts = texts(guide.findViewById(R.id.sc_exh_sub_container));
		assertTrue(guideTexts.contains(e.getJSONArray("schedule").getJSONObject(0).getString("scheduleEvent")));
		assertTrue(guideTexts.contains(e.getJSONArray("extenders").getJSONObject(0).getString("name")));
		assertTrue(guideTexts.contains(meeting.getString("name")));

		EXHibitionDetailSubActivity introduce = section(detail, R.id.switch_to_exh_introduce_list);
		ViewGroup images = (ViewGroup) introduce.findViewById(R.id.booth_image_adder);
		int files = e.getJSONArray("files").length();
		// Images are added as they load, so the wait is for one view per file.
		Harness.waitFor(() -> images.getChildCount() == files);
		List<String> introTexts = texts(introduce.findViewById(R.id.sc_exh_sub_container));
		assertTrue(introTexts.contains(e.getJSONObject("show").getString("introduce")));
		// The introduce page lists the second organisation's name.
		assertTrue(introTexts.contains(e.getJSONArray("orgs").getJSONObject(1).getString("organizationName")));
		// Clicking the second image opens the viewer with every image URL and with the clicked
		// URL, not an index, as select_position.
		images.getChildAt(1).performClick();
		Intent show = next(introduce, ShowImageActivity.class);
		assertEquals(files, show.getStringArrayListExtra("image_url_list").size());
		assertEquals(show.getStringArrayListExtra("image_url_list").get(1), show.getStringExtra("select_position"));

		EXHibitionDetailSubActivity related = section(detail, R.id.switch_to_related_exh);
		((ViewGroup) related.findViewById(R.id.exh_related_container)).getChildAt(0).performClick();
		assertEquals(e.getJSONArray("related").getString(0), next(related, EXHibitionDetailActivity.class).getStringExtra("link_id"));

		EXHibitionDetailSubActivity review = section(detail, R.id.switch_to_exh_review);
		// The review page lists reviews beyond the first one shown on the detail.
		assertTrue(texts(review.findViewById(R.id.exh_review_container)).contains(e.getJSONArray("reviews").getJSONObject(1).getString("title")));

		EXHibitionDetailSubActivity newsPage = section(detail, R.id.switch_to_news);
		// The news section has its own title but lists its rows in the review container.
		assertEquals("相关新闻", text(newsPage, R.id.ex_detail_ver_sec_view_title_text));
		assertTrue(texts(newsPage.findViewById(R.id.exh_review_container)).contains(news(e.getJSONArray("news").getString(1))));
	}
}
