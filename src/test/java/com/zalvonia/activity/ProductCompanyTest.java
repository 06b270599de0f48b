/*
 * Tests the product, company and exhibition detail screens and the company search under
 * Robolectric against the Harness server's JSON store. The detail screens show web pages, and
 * helpers find the WebView once it has loaded a URL. Another helper fetches that page with Jsoup
 * and follows its first link through the view's WebViewClient. collected reads the store's
 * collects to check what the server recorded. Search results are compared with names computed from
 * the same store, and paging is forced by appending 21 companies that a finally block removes.
 * Most collect toggles are checked by toast, by the store and by a fresh screen reading the state
 * back, then undone.
 */
package com.zalvonia.activity;

import static com.zalvonia.Harness.next;
import static com.zalvonia.Harness.pull;
import static com.zalvonia.Harness.start;
import static com.zalvonia.Harness.text;
import static com.zalvonia.Harness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.socialize.controller.UMSocialService;
import com.zalvonia.Harness;
import com.zalvonia.model.Promotion;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Product and company details, finding companies, the product/company web detail
 * and the exhibition web detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductCompanyTest {

	/**
	 * Searches the decor view for a WebView and returns null until it has loaded some URL, so a
	 * wait on it means the first page request was made.
	 */
	static WebView web(Activity activity) {
		WebView web = (WebView) MallTest.find(activity.getWindow().getDecorView(), WebView.class);
		return web == null || shadowOf(web).getLastLoadedUrl() == null ? null : web;
	}

	/** Is linkId collected, as the server's checkCollect says (a collect call would toggle it). */
	static boolean collected(String linkId, int type) {
		// A missing collects array counts as not collected; entries must match both link id and
		// type, where these tests use 1 for products, 2 for companies and 7 for exhibitions.
		JSONArray collects = Harness.server().store.optJSONArray("collects");
		for (int i = 0; collects != null && i < collects.length(); i++) {
			JSONObject c = collects.optJSONObject(i);
			if (c.optString("linkId").equals(linkId) && c.optInt("type") == type) return true;
		}
		return false;
	}

	/** Taps the first link of the page the web view shows, as the page's reader would. */
	static String tapFirstLink(WebView web) throws Exception {
		// Fetches the loaded page over HTTP and takes its first anchor's href; on a page with no
		// anchor, first() returns null and attr throws a NullPointerException.
		String href = Jsoup.connect(shadowOf(web).getLastLoadedUrl()).get().select("a").first().attr("href");
		// Handing the href to shouldOverrideUrlLoading runs the screen's own link handling, which
		// is what switches the subject of the screen.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, href);
		return href;
	}

	@Test
	public void productDetailSectionsCollectCommentsAndItsBusiness() throws Exception {
		// link_id 103 picks the product, and the asserted URL carries it in the query with
		// isApp=1.
		ProductDetailActivity detail = start(ProductDetailActivity.class, new Intent().putExtra("link_id", "103"));
		Harness.waitFor(() -> web(detail) != null);
		WebView web = web(detail);
		assertEquals("http://portal.example/m/proinfo/proinfo.html?id=103&isApp=1", shadowOf(web).getLastLoadedUrl());
		// The collect label is awaited until it shows its first state, so that state is known
		// before the first toggle.
		Harness.waitFor(() -> text(detail, R.id.product_detail_view_more_collect_button).equals("收藏"));

		// The show button opens the section menu; its case entry changes the title and loads the
		// project page for the same id.
		detail.findViewById(R.id.product_detail_view_show_button).performClick();
		detail.findViewById(R.id.product_detail_view_show_case_button).performClick();
		assertEquals("应用案例", text(detail, R.id.product_detail_view_title));
		assertEquals("http://portal.example/m/product/productProject.html?id=103&isApp=1", shadowOf(web).getLastLoadedUrl());

		// collect, and the server agrees; again un-collects
		detail.findViewById(R.id.product_detail_view_more_button).performClick();
		detail.findViewById(R.id.product_detail_view_more_collect_button).performClick();
		Harness.waitFor(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已收藏", text(detail, R.id.product_detail_view_more_collect_button));
		assertTrue(collected("103", 1));
		// A second screen for the same product reads the collected state back and un-collects,
		// leaving the store as it was.
		ProductDetailActivity again = start(ProductDetailActivity.class, new Intent().putExtra("link_id", "103"));
		Harness.waitFor(() -> text(again, R.id.product_detail_view_more_collect_button).equals("已收藏"));
		again.findViewById(R.id.product_detail_view_more_collect_button).performClick();
		Harness.waitFor(() -> "取消收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!collected("103", 1));

		// The comment list gets the link id and a type of "1", both as string extras.
		detail.findViewById(R.id.product_detail_view_more_comment_button).performClick();
		Intent comments = next(detail, CommentListActivity.class);
		assertEquals("103", comments.getStringExtra("link_id"));
		assertEquals("1", comments.getStringExtra("type"));

		// the page's link to its business switches collect and comments to that company
		String business = tapFirstLink(web);
		String organId = business.split("id=")[1].split("&")[0];
		// After the switch, collect records type 2 against the company's id and comments get type
		// "2", so both now follow the company.
		detail.findViewById(R.id.product_detail_view_more_collect_button).performClick();
		Harness.waitFor(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(collected(organId, 2));
		detail.findViewById(R.id.product_detail_view_more_comment_button).performClick();
		comments = next(detail, CommentListActivity.class);
		assertEquals(organId, comments.getStringExtra("link_id"));
		assertEquals("2", comments.getStringExtra("type"));
	}

	@Test
	public void companyDetailSectionsCollectAndItsProduct() throws Exception {
		// Company pages carry the id in the path rather than the query.
		CompanyDetailActivity detail = start(CompanyDetailActivity.class, new Intent().putExtra("link_id", "202"));
		Harness.waitFor(() -> web(detail) != null);
		WebView web = web(detail);
		assertEquals("http://portal.example/m/organization/organInfo/202.html", shadowOf(web).getLastLoadedUrl());
		// The on/offline button opens a second menu; its contact entry changes the title and loads
		// the contact page.
		detail.findViewById(R.id.company_detail_view_onoffline_button).performClick();
		detail.findViewById(R.id.company_detail_view_onoffline_contact_button).performClick();
		assertEquals("联系方式", text(detail, R.id.company_detail_view_title));
		assertEquals("http://portal.example/m/organization/contact/202.html", shadowOf(web).getLastLoadedUrl());

		detail.findViewById(R.id.company_detail_view_more_collect_button).performClick();
		Harness.waitFor(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(collected("202", 2));
		// As with the product, a second screen confirms the collect and undoes it, so the store
		// ends as it began.
		CompanyDetailActivity again = start(CompanyDetailActivity.class, new Intent().putExtra("link_id", "202"));
		Harness.waitFor(() -> text(again, R.id.company_detail_view_more_collect_button).equals("已收藏"));
		again.findViewById(R.id.company_detail_view_more_collect_button).performClick();
		Harness.waitFor(() -> "取消收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!collected("202", 2));
		detail.findViewById(R.id.company_detail_view_more_comment_button).performClick();
		assertEquals("202", next(detail, CommentListActivity.class).getStringExtra("link_id"));

		// back on its first page, a link to one of its products switches to that product
		detail.findViewById(R.id.company_detail_view_intro_button).performClick();
		detail.findViewById(R.id.company_detail_view_intro_baseinfo_button).performClick();
		String product = tapFirstLink(web);
		assertTrue(product.contains("proinfo/proinfo.html"));
		// The product id is cut from the query in the same way as the business id above.
		String productId = product.split("id=")[1].split("&")[0];
		detail.findViewById(R.id.company_detail_view_more_collect_button).performClick();
		Harness.waitFor(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(collected(productId, 1));
		detail.findViewById(R.id.company_detail_view_more_comment_button).performClick();
		Intent comments = next(detail, CommentListActivity.class);
		assertEquals(productId, comments.getStringExtra("link_id"));
		assertEquals("1", comments.getStringExtra("type"));
	}

	/**
	 * getJSONArray hands back the array held in the store, so puts and removes through it change
	 * what the server serves.
	 */
	static JSONArray companies() throws Exception {
		return Harness.server().store.getJSONArray("companies");
	}

	/** The names of the server's companies whose name holds name and whose key field equals value. */
	static List<String> names(String name, String key, String value) throws Exception {
		// A null key means no field filter; an empty name matches every company, because every
		// string contains the empty string.
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < companies().length(); i++) {
			JSONObject c = companies().getJSONObject(i);
			if (c.getString("name").contains(name) && (key == null || c.getString(key).equals(value))) out.add(c.getString("name"));
		}
		return out;
	}

	/**
	 * Lists the names of the entries the results screen holds, in its order.
	 */
	static List<String> shown(CompanySearchResultActivity results) {
		List<String> out = new ArrayList<String>();
		for (Promotion p : results.results) out.add(p.getName());
		return out;
	}

	static CompanySearchResultActivity results(Intent intent) {
		// Waits until the screen's page counter has moved past 1, which callers take to mean the
		// first page is in.
		CompanySearchResultActivity results = start(CompanySearchResultActivity.class, intent);
		Harness.waitFor(() -> results.page > 1);
		return results;
	}

	@Test
	public void findCompaniesByKeywordCategoryRegionAndArea() throws Exception {
		SearchCompanyActivity search = start(SearchCompanyActivity.class, new Intent());
		// The search screen is treated as ready once its progress bar is gone, its questions are
		// loaded and its ads are added.
		Harness.waitFor(() -> search.progressBar.getVisibility() == View.GONE && search.questions.size() > 0
				&& search.adsLinear.getChildCount() > 0);
		JSONArray categories = Harness.server().store.getJSONArray("organCategories");
		JSONArray regions = Harness.server().store.getJSONArray("regions");
		// There is one category chip per stored organ category, and the regions keep their stored
		// order.
		assertEquals(categories.length(), texts(search.findViewById(R.id.search_company_view_flowlayout)).size());
		assertEquals(regions.getJSONObject(0).getString("name"), texts(search.findViewById(R.id.search_company_view_region_flowlayout)).get(0));

		// With empty text, search is refused and nothing is started.
		search.findViewById(R.id.search_company_view_search_button).performClick();
		assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());
		((EditText) search.findViewById(R.id.search_company_view_edit)).setText("泵");
		search.findViewById(R.id.search_company_view_search_button).performClick();
		Intent byText = next(search, CompanySearchResultActivity.class);

		((ViewGroup) search.findViewById(R.id.search_company_view_flowlayout)).getChildAt(1).performClick();
		// Tapping the second category starts a search for that category.
		Intent byCategory = next(search, CompanySearchResultActivity.class);

		// a region opens the popup of its areas; an area, or the region itself, searches
		((ViewGroup) search.findViewById(R.id.search_company_view_region_flowlayout)).getChildAt(0).performClick();
		// The first region opens a popup listing its areaList; picking an area searches and hides
		// the popup.
		JSONArray areas = regions.getJSONObject(0).getJSONArray("areaList");
		assertEquals(View.VISIBLE, search.findViewById(R.id.search_company_view_pop_linear).getVisibility());
		assertEquals(areas.getJSONObject(0).getString("name"), texts(search.findViewById(R.id.search_company_view_pop_area_flowlayout)).get(0));
		((ViewGroup) search.findViewById(R.id.search_company_view_pop_area_flowlayout)).getChildAt(0).performClick();
		Intent byArea = next(search, CompanySearchResultActivity.class);
		assertEquals(View.GONE, search.findViewById(R.id.search_company_view_pop_linear).getVisibility());
		((ViewGroup) search.findViewById(R.id.search_company_view_region_flowlayout)).getChildAt(0).performClick();
		// Reopening the region popup and tapping the region's own text searches the whole region.
		search.findViewById(R.id.search_company_view_pop_region_text).performClick();
		Intent byRegion = next(search, CompanySearchResultActivity.class);

		// Each row gives the name filter, the store field and its value for one intent: text 泵
		// with no field, then otdId, areaId and regionalId, each with an empty name that matches
		// everything.
		String[][] expect = {{"泵", null, null}, {"", "otdId", categories.getJSONObject(1).getString("id")},
				{"", "areaId", areas.getJSONObject(0).getString("id")}, {"", "regionalId", regions.getJSONObject(0).getString("id")}};
		Intent[] intents = {byText, byCategory, byArea, byRegion};
		// Each intent opens its own results screen; the shown names must match the filtered store
		// names in order, and the total line joins the tag_name extra with the count.
		for (int i = 0; i < intents.length; i++) {
			CompanySearchResultActivity results = results(intents[i]);
			List<String> want = names(expect[i][0], expect[i][1], expect[i][2]);
			assertEquals(want, shown(results));
			assertEquals(intents[i].getStringExtra("tag_name") + " 共找到 " + want.size() + " 家企业",
					results.totalCountText.getText().toString());
		}

		// more than a page: the second page comes on scrolling, a refresh starts over, a row opens its company
		List<Object> added = new ArrayList<Object>();
		// Twenty-one companies with otdId 9 and ids 9100 to 9120 make a full first page of 20 and
		// one more on page 2.
		for (int i = 0; i < 21; i++) {
			JSONObject c = new JSONObject().put("id", String.valueOf(9100 + i)).put("name", "样板泵厂" + i).put("intro", "样板")
					.put("otdId", "9").put("regionalId", "9").put("areaId", "99");
			companies().put(c);
			added.add(c);
		}
		try {
			CompanySearchResultActivity results = results(new Intent().putExtra("otd_id", "9").putExtra("tag_name", "样板"));
			// Only the first page of 20 is held until the list is scrolled to its end.
			assertEquals(20, results.results.size());
			MallTest.scrollToEnd(results.listView);
			Harness.waitFor(() -> results.results.size() == 21);
			assertEquals(names("", "otdId", "9"), shown(results));
			// Scrolls back up in steps of 100 pixels, at most 50 times, so the pull-to-refresh
			// starts from the top.
			for (int i = 0; i < 50 && results.listView.canScrollVertically(-1); i++) results.listView.scrollListBy(-100);
			pull(results.refreshView);
			// a row still shown before the first page comes back opens its company
			results.listView.performItemClick(null, 1, 1);
			assertEquals("9101", next(results, CompanyDetailActivity.class).getStringExtra("link_id"));
			// After the refresh, both the held list and the adapter are back to one page of 20.
			Harness.waitFor(() -> results.results.size() == 20 && results.adapter.getCount() == 20);
			results.listView.performItemClick(null, 1, 1);
			assertEquals("9101", next(results, CompanyDetailActivity.class).getStringExtra("link_id"));
		} finally {
			// Walks from the end so that a removal never shifts an index still to be visited; only
			// the objects recorded in added are removed.
			for (int i = companies().length() - 1; i >= 0; i--) {
				if (added.contains(companies().get(i))) companies().remove(i);
			}
		}
	}

	@Test
	public void webDetailReadsItsPageCollectsCommentsSharesAndPreOrders() throws Exception {
		// Empty title, summary and image extras make the screen read its share data from the page;
		// type 1 marks a product.
		Intent intent = new Intent().putExtra("link_id", "104").putExtra("title", "").putExtra("summary", "")
				.putExtra("image_url", "").putExtra("type", 1);
		ExDetailVerSecActivity detail = start(ExDetailVerSecActivity.class, intent);
		// The product path carries the id, and the booking bar stays hidden for a product.
		assertEquals("http://portal.example/m/product/productInfo/104.html", shadowOf(detail.webView).getLastLoadedUrl());
		assertEquals(View.GONE, detail.positionOrderLayout.getVisibility());
		// the share data missing from the extras is read from the page
		Harness.waitFor(() -> "智能变频供水设备".equals(detail.title));

		detail.findViewById(R.id.ex_detail_ver_sec_view_collect_linear).performClick();
		Harness.waitFor(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已收藏", detail.collectText.getText().toString());
		assertTrue(collected("104", 1));
		// The second tap un-collects, and this screen's toast text differs from the product
		// screen's.
		detail.findViewById(R.id.ex_detail_ver_sec_view_collect_linear).performClick();
		Harness.waitFor(() -> "已取消收藏!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!collected("104", 1));

		detail.findViewById(R.id.ex_detail_ver_sec_view_comment_button).performClick();
		Intent comments = next(detail, CommentListActivity.class);
		assertEquals("104", comments.getStringExtra("link_id"));
		assertEquals("1", comments.getStringExtra("type"));

		// Sharing to a platform sends the title read from the page and a share-specific page URL
		// for the same id.
		detail.findViewById(R.id.ex_detail_ver_sec_view_share_linear).performClick();
		detail.findViewById(R.id.share_view_weixin).performClick();
		assertEquals("智能变频供水设备", UMSocialService.lastShare.title);
		assertEquals("http://portal.example/m/share/product/productInfo/104.html", UMSocialService.lastShare.targetUrl);

		// an exhibition: booking follows the server's preOrder
		for (String[] ex : new String[][] {{"703", "false"}, {"704", "true"}}) {
			ExDetailVerSecActivity exhibition = start(ExDetailVerSecActivity.class,
					new Intent().putExtra("link_id", ex[0]).putExtra("type", 7));
			assertEquals("展会详情", exhibition.titleText.getText().toString());
			int grey = exhibition.getResources().getColor(R.color.vl_grey);
			// A bookable exhibition sets canReserve; one that is not gets a booking-bar background
			// of the vl_grey color.
			Harness.waitFor(() -> ex[1].equals("true") ? exhibition.canReserve
					: ((ColorDrawable) exhibition.positionOrderLayout.getBackground()).getColor() == grey);
			if (ex[1].equals("true")) {
				// the booths of that exhibition are offered, and an order of them reaches the server
				Harness.waitFor(() -> exhibition.booths != null);
				exhibition.positionOrderLayout.performClick();
				BoothOrderActivity form = start(BoothOrderActivity.class, next(exhibition, BoothOrderActivity.class));
				// The order result is checked only after the form's loading view is hidden.
				Harness.waitFor(() -> form.findViewById(R.id.org_loading).getVisibility() == View.GONE);
				assertEquals("恭喜您预订成功！", shadowOf(ExhibitionBookingTest.order(form)).getMessage().toString());
				// The last boothOrders entry is the one just sent; spaceId must match exactly,
				// including its leading space and comma separators.
				JSONArray orders = Harness.server().store.getJSONArray("boothOrders");
				JSONObject sent = orders.getJSONObject(orders.length() - 1);
				assertEquals(ex[0], sent.getString("exhibitionId"));
				assertEquals(" 标准展位, 光地", sent.getString("spaceId"));
			} else {
				exhibition.positionOrderLayout.performClick();
				// A refused exhibition gets only the toast.
				assertEquals("此展会不能预定!", ShadowToast.getTextOfLatestToast());
			}
		}
	}

	@Test
	public void exhibitionWebDetailTabsAndCollect() throws Exception {
		// The screen is ready once a page has loaded and the collect label shows its first state.
		ExDetailActivity detail = start(ExDetailActivity.class, new Intent().putExtra("link_id", "705"));
		Harness.waitFor(() -> web(detail) != null && "收藏".equals(detail.collectButton.getText().toString()));
		assertEquals("http://portal.example/m/exhibition/exhIntro.html?id=705&isApp=1", shadowOf(web(detail)).getLastLoadedUrl());
		ViewGroup tabs = (ViewGroup) detail.findViewById(R.id.ex_detail_view_tabs);
		// The fourth tab, index 3, loads the meeting page for the same id.
		tabs.getChildAt(3).performClick();
		assertEquals("http://portal.example/m/exhibition/exhMeeting.html?id=705&isApp=1", shadowOf(web(detail)).getLastLoadedUrl());
		detail.findViewById(R.id.ex_detail_view_more_button).performClick();
		detail.findViewById(R.id.ex_detail_view_more_collect_button).performClick();
		Harness.waitFor(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(collected("705", 7));
		// A second screen reads the stored collect back; this test does not undo it.
		ExDetailActivity again = start(ExDetailActivity.class, new Intent().putExtra("link_id", "705"));
		Harness.waitFor(() -> "已收藏".equals(again.collectButton.getText().toString()));
	}
}
