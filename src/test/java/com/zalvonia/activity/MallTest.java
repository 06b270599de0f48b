/*
 * These Robolectric tests cover the mall tab, the shop tag categories, the mall list and the
 * product search results, checked against the JSON tables in the Harness server's store. Each test
 * reads the store to work out what a screen should show. Some tests change the store in place,
 * removing a carousel row, renaming cateIds, adding products or adding a tag, and then refresh or
 * reopen a screen to see the server's new answer. The helpers mallIds and ids compute the expected
 * ids in store order, find and flow walk view trees, and scrollToEnd and results drive the result
 * list.
 */
package com.zalvonia.activity;

import static com.zalvonia.Harness.back;
import static com.zalvonia.Harness.next;
import static com.zalvonia.Harness.pull;
import static com.zalvonia.Harness.start;
import static com.zalvonia.Harness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvonia.Harness;
import com.zalvonia.model.Card;
import com.zalvonia.view.ShopTagUnit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The mall tab, shop categories, the mall list, finding products and their results.
 */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

	static JSONArray table(String name) throws Exception {
		// This returns the array held in the store itself, so edits made through it change what
		// the server answers.
		return Harness.server().store.getJSONArray(name);
	}

	/** The ids the server lists in category 69, in its order (news, products, companies, ...). */
	static List<String> mallIds() throws Exception {
		// Walks the tables in a fixed order and keeps the rows whose cateIds, as JSON text,
		// contain the quoted string "69". Absent tables and rows without cateIds are skipped.
		List<String> ids = new ArrayList<String>();
		for (String t : new String[] {"news", "products", "companies", "exhibitions", "features"}) {
			JSONArray rows = Harness.server().store.optJSONArray(t);
			for (int i = 0; rows != null && i < rows.length(); i++) {
				JSONArray cates = rows.getJSONObject(i).optJSONArray("cateIds");
				if (cates != null && cates.toString().contains("\"69\"")) ids.add(rows.getJSONObject(i).getString("id"));
			}
		}
		return ids;
	}

	static int carouselPages(MallMainSecActivity mall) {
		ViewPager pager = (ViewPager) mall.carouselContainer.findViewById(R.id.carousel_view_viewpager);
		// This is 0 while the carousel pager has not been inflated, which lets waitFor poll before
		// the first reply arrives.
		return pager == null ? 0 : pager.getAdapter().getCount();
	}

	@Test
	public void mallTabShowsServerThenCacheRefreshesOpensAndLeavesOnSecondBack() throws Exception {
		JSONArray carousel = Harness.server().store.getJSONObject("carousels").getJSONArray("69");
		MallMainSecActivity mall = start(MallMainSecActivity.class, new Intent());
		Harness.waitFor(() -> mall.adList.size() > 0 && carouselPages(mall) > 0);
		List<String> ids = mallIds();
		assertEquals(carousel.length(), carouselPages(mall));
		// The tab holds at most 20 items, so 25 matching ids would give 20 and 7 would give 7.
		assertEquals(Math.min(20, ids.size()), mall.adList.size());
		assertEquals(ids.get(0), mall.adList.get(0).getContentId());
		assertEquals(View.VISIBLE, mall.adsContainer.getVisibility());
		ViewPager ads = (ViewPager) mall.adsContainer.findViewById(R.id.carousel_ads_unit_viewpager);
		// The ads pager has one page per featured entry stored under category 69.
		assertEquals(Harness.server().store.getJSONObject("featured").getJSONArray("69").length(), ads.getAdapter().getCount());
		// swiped to its last page and back, the carousel holds only the current page and its neighbour
		ViewPager pager = (ViewPager) mall.carouselContainer.findViewById(R.id.carousel_view_viewpager);
		pager.setCurrentItem(carousel.length() - 1);
		pager.setCurrentItem(0);
		assertEquals(2, pager.getChildCount());

		// a second visit shows the same from the cache before any reply
		MallMainSecActivity again = start(MallMainSecActivity.class, new Intent());
		assertEquals(carousel.length(), carouselPages(again));
		assertEquals(mall.adList.size(), again.adList.size());
		assertEquals(ids.get(0), again.adList.get(0).getContentId());

		// a refresh drops the cache and shows what the server has now
		Object first = carousel.remove(0);
		try {
			pull(again.refreshView);
			Harness.waitFor(() -> carouselPages(again) == carousel.length());
		} finally {
			carousel.put(0, first);
		}

		// a tile opens its item: a product opens the web detail
		again.findViewById(R.id.mall_main_sec_view_top_left_top_image).performClick();
		Intent detail = next(again, ExDetailVerSecActivity.class);
		assertEquals(ids.get(0), detail.getStringExtra("link_id"));
		// A product tile carries type 1 and its content id as link_id.
		assertEquals(1, detail.getIntExtra("type", 0));

		// after a refresh that lists no item, a tile does nothing
		Harness.waitFor(() -> !texts(again.refreshView).toString().contains("正在刷新"));
		List<JSONObject> moved = new ArrayList<JSONObject>();
		for (String t : new String[] {"news", "products", "companies", "exhibitions", "features"}) {
			JSONArray rows = Harness.server().store.optJSONArray(t);
			for (int i = 0; rows != null && i < rows.length(); i++) {
				if (ids.contains(rows.getJSONObject(i).getString("id"))) moved.add(rows.getJSONObject(i));
			}
		}
		// Renaming cateIds to mallCateIds hides the shown rows from category 69 without deleting
		// them, and the finally block renames them back.
		for (JSONObject row : moved) row.put("mallCateIds", row.remove("cateIds"));
		try {
			pull(again.refreshView);
			Harness.waitFor(() -> again.adList.isEmpty());
			again.findViewById(R.id.mall_main_sec_view_big_image).performClick();
			// With an empty list, the big tile starts nothing.
			assertNull(shadowOf(again).getNextStartedActivity());
		} finally {
			for (JSONObject row : moved) row.put("cateIds", row.remove("mallCateIds"));
		}
		// Once the rows are renamed back, a third refresh restores the earlier list size.
		pull(again.refreshView);
		Harness.waitFor(() -> again.adList.size() == mall.adList.size());

		back(again);
		// The first back only shows a toast and keeps the screen open.
		assertEquals("再按一次退出唯绿！", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
		back(again);
		assertTrue(again.isFinishing());
	}

	@Test
	public void shopCategoriesListTagsAndATagListsOnlyItsProducts() throws Exception {
		MallCategoryActivity categories = start(MallCategoryActivity.class, new Intent());
		Harness.waitFor(() -> categories.tagContainer.getChildCount() > 0);
		List<String> top = new ArrayList<String>();
		JSONArray tags = table("shopTags");
		for (int i = 0; i < tags.length(); i++) {
			// Top tags are the shopTags rows with level 1, kept in store order.
			if (tags.getJSONObject(i).getInt("level") == 1) top.add(tags.getJSONObject(i).getString("name"));
		}
		// one unit and one spacer per top tag
		assertEquals(top.size() * 2, categories.tagContainer.getChildCount());
		ShopTagUnit pumps = (ShopTagUnit) categories.tagContainer.getChildAt(0);
		assertEquals(top.get(0), texts(pumps).get(0));
		// A unit's second text is its first child tag.
		assertEquals("离心泵", texts(pumps).get(1));

		// the container screen does the same job
		ShopTagContainerActivity container = start(ShopTagContainerActivity.class, new Intent());
		Harness.waitFor(() -> container.contentLayout.getChildCount() == top.size() * 2);
		// The container screen hides its progress bar once the units are added.
		assertEquals(View.GONE, container.progressBar.getVisibility());

		// a child tag opens the results of that tag only
		((ViewGroup) pumps.findViewById(R.id.shop_tag_unit_flowlayout)).getChildAt(0).performClick();
		Intent results = shadowOf(categories).getNextStartedActivity();
		// The first child tag in the pump unit's flow opens results with tag id 11 and its name.
		assertEquals("11", results.getStringExtra("tag_id"));
		assertEquals("离心泵", results.getStringExtra("tag_name"));
	}

	@Test
	public void mallListShowsTheFirstShopCategoryAndMallListCloses() throws Exception {
		// the mall tab's big tile links to the shop list (vlshoplist:// of its row in data.json)
		MallMainSecActivity mallTab = start(MallMainSecActivity.class, new Intent());
		Harness.waitFor(() -> mallTab.adList.size() > 6);
		mallTab.findViewById(R.id.mall_main_sec_view_big_image).performClick();
		MallMainActivity mall = start(MallMainActivity.class, next(mallTab, MallMainActivity.class));
		// The tabs view wraps a single strip whose children are the tab labels.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) mall.findViewById(R.id.mall_main_tabs)).getChildAt(0);
		Harness.waitFor(() -> tabs.getChildCount() > 0);
		String first = null;
		JSONArray cats = table("categories");
		// The expected tab is the showName of the first category with topCate 1, and the loop
		// stops at that match.
		for (int i = 0; i < cats.length() && first == null; i++) {
			if (cats.getJSONObject(i).getInt("topCate") == 1) first = cats.getJSONObject(i).getString("showName");
		}
		// Only one shop category is shown as a tab.
		assertEquals(1, tabs.getChildCount());
		assertEquals(first, ((TextView) tabs.getChildAt(0)).getText().toString());
		Harness.waitFor(() -> {
			List<Fragment> pages = mall.getSupportFragmentManager().getFragments();
			if (pages.isEmpty() || pages.get(0).getView() == null) return false;
			// find walks the fragment's view tree, since the list is reached by its type here.
			ListView list = (ListView) find(pages.get(0).getView(), ListView.class);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 1;
		});

		// a reply that lists no shop category leaves the stored one shown
		JSONArray none = new JSONArray();
		for (int i = 0; i < cats.length(); i++) {
			// Everything except the topCate 1 rows is copied, the table is swapped for the copy,
			// and the original goes back in finally.
			if (cats.getJSONObject(i).getInt("topCate") != 1) none.put(cats.get(i));
		}
		Harness.server().store.put("categories", none);
		try {
			MallMainActivity again = start(MallMainActivity.class, new Intent());
			// Nothing changes on screen to wait for, so the test idles for a fixed time to let the
			// reply arrive.
			Harness.idle(1000);
			ViewGroup againTabs = (ViewGroup) ((ViewGroup) again.findViewById(R.id.mall_main_tabs)).getChildAt(0);
			assertEquals(first, ((TextView) againTabs.getChildAt(0)).getText().toString());
		} finally {
			Harness.server().store.put("categories", cats);
		}

		MallListActivity list = start(MallListActivity.class, new Intent());
		list.findViewById(R.id.mall_list_view_back).performClick();
		assertTrue(list.isFinishing());
	}

	static View find(View root, Class<?> type) {
		// The search is depth first and in child order. It returns root itself when root matches,
		// and null when nothing in the tree does.
		if (type.isInstance(root)) return root;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = find(((ViewGroup) root).getChildAt(i), type);
				if (v != null) return v;
			}
		}
		return null;
	}

	@Test
	public void findProductsByKeywordOrByChildTag() throws Exception {
		SearchProductActivity search = start(SearchProductActivity.class, new Intent());
		// An empty search is refused with a toast and starts no activity.
		search.findViewById(R.id.search_product_view_search_button).performClick();
		assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());
		((EditText) search.findViewById(R.id.search_product_view_edit)).setText("增压");
		search.findViewById(R.id.search_product_view_search_button).performClick();
		Intent byText = next(search, ProductSearchResultActivity.class);
		assertEquals("增压", byText.getStringExtra("search_str"));

		// the tag tree: a tab per top tag, the first tag's child tags and "全部" in the flow
		ViewGroup tabs = (ViewGroup) ((ViewGroup) search.findViewById(R.id.search_product_view_tabs)).getChildAt(0);
		Harness.waitFor(() -> tabs.getChildCount() > 0 && search.getSupportFragmentManager().getFragments().size() > 0
				&& flow(search) != null && flow(search).getChildCount() > 0);
		assertEquals("泵类", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals(View.GONE, search.progressBar.getVisibility());
		ViewGroup flow = flow(search);
		// The first top tag's page lists its child tag followed by an entry for the whole tag, and
		// they open ids 111 and 11.
		assertEquals("[多级泵, 全部]", texts(flow).toString());
		flow.getChildAt(0).performClick();
		Intent byTag = shadowOf(search).getNextStartedActivity();
		assertEquals("111", byTag.getStringExtra("tag_id"));
		flow.getChildAt(1).performClick();
		assertEquals("11", shadowOf(search).getNextStartedActivity().getStringExtra("tag_id"));

		// a top tag gone from the server after the tabs were read: its page shows no tags
		table("shopTags").put(new JSONObject().put("id", "5").put("name", "电机").put("level", 1));
		try {
			SearchProductActivity again = start(SearchProductActivity.class, new Intent());
			ViewGroup tabs5 = (ViewGroup) ((ViewGroup) again.findViewById(R.id.search_product_view_tabs)).getChildAt(0);
			Harness.waitFor(() -> tabs5.getChildCount() == 5);
			// The tag is removed from the store after the tabs are built, so the request made by
			// its page finds no tags.
			table("shopTags").remove(table("shopTags").length() - 1);
			tabs5.getChildAt(4).performClick();
			// The page for tag 5 counts as loaded once its fragment's progress bar is gone.
			Harness.waitFor(() -> again.getSupportFragmentManager().getFragments().stream()
					.anyMatch(f -> "5".equals(f.getArguments().getString("tagId")) && f.getView() != null
							&& f.getView().findViewById(R.id.search_product_fragment_progressbar).getVisibility() == View.GONE));
			for (Fragment f : again.getSupportFragmentManager().getFragments()) {
				if ("5".equals(f.getArguments().getString("tagId"))) {
					assertEquals(0, ((ViewGroup) f.getView().findViewById(R.id.search_product_fragment_container)).getChildCount());
				}
			}
		} finally {
			// The tag is removed only if it is still last, because the body may already have
			// removed it.
			if (table("shopTags").getJSONObject(table("shopTags").length() - 1).getString("id").equals("5")) {
				table("shopTags").remove(table("shopTags").length() - 1);
			}
		}
	}

	static ViewGroup flow(SearchProductActivity search) {
		List<Fragment> pages = search.getSupportFragmentManager().getFragments();
		// Returns null until the first fragment has a view, so waitFor can poll on it.
		View root = pages.isEmpty() ? null : pages.get(0).getView();
		return root == null ? null : (ViewGroup) root.findViewById(R.id.search_product_fragment_container);
	}

	/** Adds n products of tag 111 (a child of 11, under 1) named "增压样机N"; returns their rows. */
	static List<Object> addProducts(int n) throws Exception {
		List<Object> added = new ArrayList<Object>();
		for (int i = 0; i < n; i++) {
			// Ids start at 9000, so n = 21 gives 9000 to 9020, all in shop organ 201 under tag
			// 111.
			JSONObject p = new JSONObject().put("id", String.valueOf(9000 + i)).put("name", "增压样机" + i).put("shopName", "样机店")
					.put("intro", "样机").put("tagId", "111").put("organId", "201");
			table("products").put(p);
			added.add(p);
		}
		return added;
	}

	static void removeProducts(List<Object> added) throws Exception {
		JSONArray products = table("products");
		// Walking backwards keeps the indices not yet visited valid after a removal. contains
		// matches only the very objects that were added, since JSONObject does not override
		// equals.
		for (int i = products.length() - 1; i >= 0; i--) {
			if (added.contains(products.get(i))) products.remove(i);
		}
	}

	/** The ids of the products whose name holds name and whose tag is tagId or under it, in store order. */
	static List<String> ids(String name, String tagId) throws Exception {
		JSONArray products = table("products");
		JSONArray tags = table("shopTags");
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < products.length(); i++) {
			JSONObject p = products.getJSONObject(i);
			// An empty name matches every product.
			if (!p.getString("name").contains(name)) continue;
			boolean under = tagId == null;
			// Climbs from the product's tag through the parentId links of shopTags until it meets
			// tagId or reaches a tag with no parent, and a null tagId accepts every product. For
			// example, a product tagged 111, whose parent is 11, matches tagId 11 on the second
			// step.
			for (String t = p.getString("tagId"); !under && t != null; ) {
				under = t.equals(tagId);
				String parent = null;
				for (int k = 0; k < tags.length(); k++) {
					if (tags.getJSONObject(k).getString("id").equals(t)) parent = tags.getJSONObject(k).optString("parentId", null);
				}
				t = parent;
			}
			if (under) ids.add(p.getString("id"));
		}
		return ids;
	}

	/** Scrolls the list as a finger would, until its last row shows. */
	static void scrollToEnd(ListView list) {
		// The loop is bounded to 50 steps of 100 pixels, so a list that stops scrolling cannot
		// hang the test.
		for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.scrollListBy(100);
		}
	}

	static ProductSearchResultActivity results(Intent intent) {
		ProductSearchResultActivity results = start(ProductSearchResultActivity.class, intent);
		// Waits until the screen's page counter has passed 1, which these tests treat as the first
		// page having arrived.
		Harness.waitFor(() -> results.page > 1);
		return results;
	}

	@Test
	public void productResultsByTagAndTextCountPageRefreshOpenAndOfferAdd() throws Exception {
		// The 21 added products are tagged 111, which lies under 11, and their names contain 增压.
		// Each of the three queries therefore matches more than 20 products and needs two pages.
		List<Object> added = addProducts(21);
		try {
			ProductSearchResultActivity last = null;
			// Each query gives a tag id, a tag name and a search text, with null where that filter
			// is not used.
			for (String[] query : new String[][] {{"11", "离心泵", null}, {"111", "多级泵", null}, {null, "增压", "增压"}}) {
				Intent intent = new Intent().putExtra("tag_id", query[0]).putExtra("tag_name", query[1]).putExtra("search_str", query[2]);
				ProductSearchResultActivity results = results(intent);
				int total = ids(query[2] == null ? "" : query[2], query[0]).size();
				assertTrue(total > 20);
				// The header joins the tag name, two spaces and the total count.
				assertEquals(query[1] + "  共找到 " + total + " 件产品", results.totalCountText.getText().toString());
				assertEquals(20, results.results.size());
				// scrolled to the end, the list asks for the second page
				scrollToEnd(results.listView);
				Harness.waitFor(() -> results.results.size() == total);
				assertEquals(total, results.adapter.getCount());
				List<String> shown = new ArrayList<String>();
				for (Card card : results.results) shown.add(card.getId());
				// The two pages together list the matching ids in store order, with no gaps or
				// repeats.
				assertEquals(ids(query[2] == null ? "" : query[2], query[0]), shown);
				last = results;
			}

			// a refresh starts again from the first page
			ProductSearchResultActivity results = last;
			// Scrolls back to the top first, so that the pull starts a refresh.
			for (int i = 0; i < 50 && results.listView.canScrollVertically(-1); i++) results.listView.scrollListBy(-100);
			pull(results.refreshView);
			// a row still shown before the first page comes back opens its product
			results.listView.performItemClick(null, 0, 0);
			assertEquals(ids("增压", null).get(0), next(results, ExDetailVerSecActivity.class).getStringExtra("link_id"));
			// The refresh drops the second page and leaves the first 20 results.
			Harness.waitFor(() -> results.results.size() == 20 && results.adapter.getCount() == 20);

			// a row opens its product
			results.listView.performItemClick(null, 0, 0);
			Intent detail = next(results, ExDetailVerSecActivity.class);
			assertEquals(ids("增压", null).get(0), detail.getStringExtra("link_id"));
			assertEquals(1, detail.getIntExtra("type", 0));
		} finally {
			removeProducts(added);
		}

		// nothing found: the add button opens the add-product form
		ProductSearchResultActivity empty = start(ProductSearchResultActivity.class,
				new Intent().putExtra("search_str", "没有这种产品").putExtra("tag_name", "没有这种产品"));
		// When nothing is found, the add button and the empty text are shown and the count header
		// is hidden.
		Harness.waitFor(() -> empty.addMoreButton.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, empty.emptyText.getVisibility());
		assertEquals(View.GONE, empty.totalCountText.getVisibility());
		empty.addMoreButton.performClick();
		next(empty, AddProductActivity.class);
	}
}
