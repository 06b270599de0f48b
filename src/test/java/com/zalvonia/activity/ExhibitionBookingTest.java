/*
 * Drives the booth order form, the exhibition search and the join page, and checks what an order
 * sends against the rows the server stores. Helpers open the form with three fixed booth names,
 * fill it and press order, reading toasts and dialogs back through Robolectric shadows. One test
 * empties the server's organization types and restores them in finally, because later tests share
 * the store.
 */
package com.zalvonia.activity;

import static com.zalvonia.Harness.next;
import static com.zalvonia.Harness.start;
import static com.zalvonia.Harness.text;
import static com.zalvonia.Harness.texts;
import static com.zalvonia.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.zalvonia.Harness;
import com.zalvonia.view.MoreItemUnit;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Book a booth, search exhibitions, the join-exhibition page.
 */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionBookingTest {

	/**
	 * Waits for the loading view to go, after which the spinner holds the server's types.
	 */
	static BoothOrderActivity form(String exhibitionId) {
		BoothOrderActivity form = opened(exhibitionId);
		Harness.waitFor(() -> form.findViewById(R.id.org_loading).getVisibility() == View.GONE);
		return form;
	}

	/**
	 * The three names become checkboxes in the given order, which the indices ticked in order rely
	 * on.
	 */
	static BoothOrderActivity opened(String exhibitionId) {
		Intent intent = new Intent().putExtra("exhibitionId", exhibitionId)
				.putStringArrayListExtra("boothNames", new ArrayList<String>(Arrays.asList("标准展位", "豪华展位", "光地")));
		return start(BoothOrderActivity.class, intent);
	}

	/**
	 * Validation answers with a toast, read straight after the click with no idling.
	 */
	static String submit(BoothOrderActivity form) {
		form.findViewById(R.id.order_view_order).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Fills every field, two booths ticked; returns the dialog the order ends with. */
	static AlertDialog order(BoothOrderActivity form) {
		// Children 0 and 2 are 标准展位 and 光地, which is where the expected spaceId " 标准展位, 光地" comes
		// from.
		ViewGroup booths = (ViewGroup) form.findViewById(R.id.booth_select_container);
		((CheckBox) booths.getChildAt(0)).setChecked(true);
		((CheckBox) booths.getChildAt(2)).setChecked(true);
		type(form, R.id.order_view_contact_person, "李雷");
		type(form, R.id.order_view_contact_phone, "13800000001");
		type(form, R.id.order_view_email, "li@example.com");
		type(form, R.id.order_view_company_name, "泽沃泵业");
		Spinner types = (Spinner) form.findViewById(R.id.order_view_enterprise_type);
		// Index 1 is chosen only when the spinner has at least two entries; with fewer the order
		// goes without a chosen type.
		if (types.getCount() > 1) types.setSelection(1);
		type(form, R.id.order_view_leave_message, "想要靠近入口的展位");
		form.findViewById(R.id.order_view_order).performClick();
		// The dialog appears only once the server has replied.
		Harness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void eachEmptyFieldKeepsItsToastAndAFullOrderReachesTheServer() throws Exception {
		BoothOrderActivity form = form("704");
		JSONArray types = Harness.server().store.getJSONArray("organizationTypes");
		// The spinner is built from the server's list, one entry per type.
		assertEquals(types.length(), ((Spinner) form.findViewById(R.id.order_view_enterprise_type)).getCount());
		// Each press names the first missing item, so filling them one by one walks the checks in
		// a fixed order: booth, contact, phone, company, message. The email is never required,
		// since the message toast follows the company one.
		assertEquals("请至少选择一个预定意向", submit(form));
		((CheckBox) ((ViewGroup) form.findViewById(R.id.booth_select_container)).getChildAt(0)).setChecked(true);
		assertEquals("联系人不能为空！", submit(form));
		type(form, R.id.order_view_contact_person, "李雷");
		assertEquals("联系电话不能为空!", submit(form));
		type(form, R.id.order_view_contact_phone, "13800000001");
		assertEquals("公司名称不能为空！", submit(form));
		type(form, R.id.order_view_company_name, "泽沃泵业");
		assertEquals("请给我们说点什么吧！！", submit(form));
		// Still no dialog, so none of the rejected presses reached the server.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);

		// order re-ticks and re-types the same values, leaving booths 0 and 2 ticked.
		AlertDialog done = order(form);
		assertEquals("恭喜您预订成功！", shadowOf(done).getMessage().toString());
		JSONArray orders = Harness.server().store.getJSONArray("boothOrders");
		// The new order is the last row the server appended.
		JSONObject sent = orders.getJSONObject(orders.length() - 1);
		assertEquals("704", sent.getString("exhibitionId"));
		assertEquals(" 标准展位, 光地", sent.getString("spaceId"));
		assertEquals("李雷", sent.getString("contacts"));
		assertEquals("13800000001", sent.getString("mobile"));
		assertEquals("li@example.com", sent.getString("email"));
		assertEquals("泽沃泵业", sent.getString("organizationName"));
		// The second type, because order selected index 1.
		assertEquals(types.getJSONObject(1).getString("name"), sent.getString("organizationType"));
		assertEquals("想要靠近入口的展位", sent.getString("comment"));
		assertEquals("0", sent.getString("userType"));
		// Confirming the success dialog closes the form.
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Harness.waitFor(form::isFinishing);
	}

	/** The server lists no enterprise types: the spinner stays empty and the order goes through without one. */
	@Test
	public void anOrderWithNoEnterpriseTypesReachesTheServer() throws Exception {
		JSONObject store = Harness.server().store;
		Object kept = store.get("organizationTypes");
		// Replaced before the form opens, since the form loads the types on start.
		store.put("organizationTypes", new JSONArray());
		AlertDialog done;
		try {
			BoothOrderActivity form = opened("704");
			// A fixed idle replaces form()'s wait on the loading view.
			Harness.idle(300);
			assertEquals(0, ((Spinner) form.findViewById(R.id.order_view_enterprise_type)).getCount());
			done = order(form);
		} finally {
			store.put("organizationTypes", kept);
		}
		assertEquals("恭喜您预订成功！", shadowOf(done).getMessage().toString());
		JSONArray orders = store.getJSONArray("boothOrders");
		JSONObject sent = orders.getJSONObject(orders.length() - 1);
		assertEquals(" 标准展位, 光地", sent.getString("spaceId"));
		// With no type chosen the field is still sent, as the empty string asserted here.
		assertEquals("", sent.getString("organizationType"));
	}

	@Test
	public void aRefusedOrderShowsTheFailureDialog() throws Exception {
		// no such exhibition
		BoothOrderActivity form = form("799");
		AlertDialog refused = order(form);
		assertEquals("抱歉，未能成功预订，请稍后再试！", shadowOf(refused).getMessage().toString());
		// Confirming the failure dialog, unlike the success one, leaves the form open for another
		// try.
		refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(!form.isFinishing());
	}

	@Test
	public void searchOpensItsResultScreen() {
		SearchExhibitionActivity search = start(SearchExhibitionActivity.class, new Intent());
		search.findViewById(R.id.search_exhibition_view_search_button).performClick();
		// An empty query is refused with a toast and starts nothing.
		assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());
		type(search, R.id.search_exhibition_view_edit, "水务");
		search.findViewById(R.id.search_exhibition_view_search_button).performClick();
		// The query travels in the intent, and the result page shows it as its title.
		Intent intent = next(search, ExhibitionSearchResultActivity.class);
		ExhibitionSearchResultActivity result = start(ExhibitionSearchResultActivity.class, intent);
		assertEquals("水务", text(result, R.id.exhibition_search_result_view_title));
		result.findViewById(R.id.exhibition_search_result_view_back_button).performClick();
		assertTrue(result.isFinishing());
	}

	@Test
	public void joinPageOpensFromTheExhibitionMenuAndGoesBack() {
		MainTabActivity tabs = start(MainTabActivity.class, new Intent());
		// Switches to the exhibition tab, which fills moreContent with its menu rows.
		tabs.findViewById(R.id.tab_view_ex_linear).performClick();
		MoreItemUnit join = null;
		for (int i = 0; i < tabs.moreContent.getChildCount(); i++) {
			View row = tabs.moreContent.getChildAt(i);
			// The entry is found by its visible text among the MoreItemUnit rows; if none matches,
			// join stays null and the click throws.
			if (row instanceof MoreItemUnit && texts(row).contains("我要参展")) join = (MoreItemUnit) row;
		}
		join.performClick();
		JoinExhibitionActivity page = start(JoinExhibitionActivity.class, next(tabs, JoinExhibitionActivity.class));
		page.findViewById(R.id.join_exhibigion_view_back_button).performClick();
		assertTrue(page.isFinishing());
	}
}
