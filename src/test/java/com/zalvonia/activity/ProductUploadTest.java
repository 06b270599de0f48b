/*
 * Drives the product form end to end against the test server. The first page refuses to go on
 * until a login. The second page rejects each empty required field in turn. The fourth page
 * submits, and the stored userProducts row is then checked field by field. The store is then
 * padded with twenty older rows so the uploaded-products list must page. A tap on the list is
 * followed into the form in edit mode, to confirm that saving updates the same row. The helpers
 * tap, shown and stored read toasts, page visibility and stored rows, so each step can assert on
 * one value.
 */
package com.zalvonia.activity;

import static com.zalvonia.Harness.text;
import static com.zalvonia.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.zalvonia.Harness;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.constants.Constants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Add a product (four pages, login first, checks, submit), my uploaded products, edit one.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductUploadTest {

	/**
	 * Resets toasts before the click, so a null result means this click raised none, not a message
	 * left over from an earlier step.
	 */
	static String tap(Activity a, int id) {
		ShadowToast.reset();
		a.findViewById(id).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * The form's pages are containers in one layout, and the visible one tells which page the form
	 * is on.
	 */
	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * Looks the row up by product name, so after the rename the new name must be used, as the edit
	 * step does.
	 */
	static JSONObject stored(String name) {
		return Harness.row("userProducts", "name", name);
	}

	@Test
	public void addNeedsLoginChecksEachPageSavesThenMyProductsListsPagesAndEdits() throws Exception {
		// setup() takes the activity through create, start and resume, which starts the
		// guide-image request awaited next.
		ActivityController<AddProductActivity> controller = Robolectric.buildActivity(AddProductActivity.class).setup();
		AddProductActivity form = controller.get();
		// the guide image address from the server is kept under its own key, apart from the splash image
		Harness.waitFor(() -> ZalvoniaApplication.preferences.getString("guide_image", "").endsWith("/upload/guide-1.png"));
		// The splash key stays empty, which shows the guide address was written only under its own
		// key.
		assertEquals("", ZalvoniaApplication.preferences.getString("splash_image", ""));

		assertEquals("请先登录", tap(form, R.id.product_add_first_next));
		// Logged out, the next button both toasts and starts the login screen, while the form
		// stays on its first page.
		assertEquals(Login_2_Activity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shown(form, R.id.product_add_first_view_container));
		// the login screen covers the form, and the user comes back logged in
		controller.pause().stop();
		LoginRegisterTest.login("13800000001");
		// With the login stored by LoginRegisterTest.login, the form resumes and the next click
		// passes the login check.
		controller.restart().resume();
		tap(form, R.id.product_add_first_next);
		assertTrue(shown(form, R.id.product_add_second_view_container));

		// The required fields are refused in a fixed order: name, sale scope, supply distance,
		// technical point. Each type call moves the refusal on to the next field, so the order of
		// the calls below matters.
		assertEquals("部品名称不能为空！", tap(form, R.id.product_add_second_next));
		type(form, R.id.product_add_product_name, "测试增压泵");
		assertEquals("销售范围不能为空!", tap(form, R.id.product_add_second_next));
		type(form, R.id.product_add_sale_scope, "华东");
		assertEquals("供货距离不能为空!", tap(form, R.id.product_add_second_next));
		type(form, R.id.product_add_supply_distance, "300公里");
		assertEquals("技术特点不能为空!", tap(form, R.id.product_add_second_next));
		type(form, R.id.product_add_tec_point, "变频");
		// With all four fields filled, no refusal is raised and the third page appears.
		tap(form, R.id.product_add_second_next);
		assertTrue(shown(form, R.id.product_add_third_view_container));

		type(form, R.id.product_add_product_brand, "泽沃");
		((Spinner) form.findViewById(R.id.product_add_product_variety)).setSelection(2);
		type(form, R.id.product_add_price_range, "5000");
		((Spinner) form.findViewById(R.id.product_add_after_service)).setSelection(1);
		// No refusal is asserted on the third page; its values are read back later from the stored
		// row.
		tap(form, R.id.product_add_third_next);
		assertTrue(shown(form, R.id.product_add_fourth_view_container));
		type(form, R.id.product_add_company_name, "泽沃泵业");
		type(form, R.id.product_add_contact_person, "张工");
		type(form, R.id.product_add_phone, "13800000009");
		tap(form, R.id.product_add_commit);
		// The commit answers asynchronously, so the success toast is polled for instead of read
		// straight after the click.
		Harness.waitFor(() -> "部品添加成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(form.isFinishing());
		JSONObject saved = stored("测试增压泵");
		assertEquals("华东", saved.getString("salesArea"));
		assertEquals("5000", saved.getString("price"));
		// The spinners store the option text, not the position: variety position 2 is stored as
		// Constants.productKinds[2], and after-sale position 1 as Constants.afterSalePeriods[1].
		assertEquals(Constants.productKinds[2], saved.getString("specs"));
		assertEquals(Constants.afterSalePeriods[1], saved.getString("afterSale"));
		// The contact person field is stored under referrer.
		assertEquals("张工", saved.getString("referrer"));

		// more than a page of uploads: the newest first, the rest on scrolling
		JSONArray rows = Harness.server().store.getJSONArray("userProducts");
		for (int i = 0; i < 20; i++) {
			// Each copy is parsed from fresh JSON text, so no row object is shared. Each gets its
			// own id (9500 to 9519), name and timeAdd (1000 to 1019). The small times keep them
			// older than the upload, which must sort first.
			rows.put(new JSONObject(stored("测试增压泵").toString()).put("id", 9500 + i).put("name", "旧部品" + i).put("timeAdd", 1000L + i));
		}
		ActivityController<MyProductActivity> mine = Robolectric.buildActivity(MyProductActivity.class).setup();
		MyProductActivity list = mine.get();
		// The first page holds 20 rows; scrolling to the end loads the remaining two.
		Harness.waitFor(() -> list.products.size() == 20);
		assertEquals("测试增压泵", list.products.get(0).getName());
		MallTest.scrollToEnd(list.listView);
		Harness.waitFor(() -> list.products.size() == 22);

		// a product opens the form in edit mode, filled; saving changes that product
		list.listView.performItemClick(null, 0, 0);
		Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
		AddProductActivity editor = Robolectric.buildActivity(AddProductActivity.class, edit).setup().get();
		// In edit mode the form opens on its second page, past the login page, with the text
		// fields and the spinner position restored from the row.
		assertTrue(shown(editor, R.id.product_add_second_view_container));
		assertEquals("测试增压泵", text(editor, R.id.product_add_product_name));
		assertEquals("5000", text(editor, R.id.product_add_price_range));
		assertEquals(2, ((Spinner) editor.findViewById(R.id.product_add_product_variety)).getSelectedItemPosition());
		type(editor, R.id.product_add_product_name, "测试增压泵二代");
		// Only the name changes; the later pages pass because their values came from the row.
		tap(editor, R.id.product_add_second_next);
		tap(editor, R.id.product_add_third_next);
		tap(editor, R.id.product_add_commit);
		Harness.waitFor(() -> "部品修改成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		// The id is the same, so the edit updated the existing row instead of adding one.
		assertEquals(saved.getInt("id"), stored("测试增压泵二代").getInt("id"));

		// Delivering the editor's OK result makes the list reload from its first page: 20 rows
		// again, with the renamed product on top.
		shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null);
		Harness.waitFor(() -> list.products.size() == 20 && "测试增压泵二代".equals(list.products.get(0).getName()));
	}
}
