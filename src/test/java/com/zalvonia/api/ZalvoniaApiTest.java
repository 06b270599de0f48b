/*
 * Calls ZalvoniaApi directly, without any screen, and collects its JSON replies through one
 * Replies listener shared by the whole test. Each reply() waits for the reply that comes after
 * those already received, so replies must be read in the order their requests were sent. The login
 * test stores uid and token in preferences and switches is_login to show that the login flag
 * decides which identity a request carries. The callback test shows that setCallback holds one
 * failure handler, which the next failing request uses up.
 */
package com.zalvonia.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalvonia.Harness;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** ZalvoniaApi's own rules against the stand-in server: whose data a call sees, and setCallback. */
@RunWith(RobolectricTestRunner.class)
public class ZalvoniaApiTest {

	/**
	 * getInstance returns one shared object, so a callback set on it carries over from one call to
	 * the next.
	 */
	final ZalvoniaApi api = ZalvoniaApi.getInstance();
	final Context context = RuntimeEnvironment.getApplication();

	/** Collects replies; reply() waits for the next one. */
	static class Replies implements JsonResponseListener {
		final List<JSONObject> got = new ArrayList<JSONObject>();

		@Override
		public void onResponse(JSONObject response) {
			got.add(response);
		}

		@Override
		public void onError(int error) {
			// Any error code reported through this listener fails the test at once.
			throw new AssertionError("error " + error);
		}

		JSONObject reply() {
			// Records the count before waiting, so a reply that is already held is not returned
			// again; with two replies held, it waits for a third and returns got.get(2).
			int n = got.size();
			Harness.waitFor(() -> got.size() > n);
			return got.get(n);
		}
	}

	final Replies replies = new Replies();

	int collected(String linkId) throws Exception {
		api.checkCollect(context, replies, linkId);
		// The data field is 1 when this identity has collected the link and 0 when it has not.
		return replies.reply().getInt("data");
	}

	void setLogin(boolean login) {
		ZalvoniaApplication.preferences.edit().putBoolean("is_login", login).commit();
	}

	@Test
	public void loginHeadersDecideWhoseCollectsACallSees() throws Exception {
		api.sendCaptcha(context, replies, "13900000005", 1);
		replies.reply();
		// Harness.captcha reads back the code the server issued to this number.
		api.loginByCaptcha(context, replies, "13900000005", Harness.captcha("13900000005"), null);
		JSONObject user = replies.reply().getJSONObject("data");
		ZalvoniaApplication.preferences.edit().putString("uid", user.getString("id"))
				.putString("token", user.getString("token")).commit();

		setLogin(true);
		api.collect(context, replies, "401", "4");
		assertEquals(1, replies.reply().getInt("data"));
		assertEquals(1, collected("401"));

		// logged out, the same device is another owner
		setLogin(false);
		// With is_login false the stored uid and token are not the identity sent, so the same link
		// reads as not collected.
		assertEquals(0, collected("401"));
	}

	@Test
	public void setCallbackGetsTheNextFailureOnly() throws Exception {
		List<VolleyError> first = new ArrayList<VolleyError>(), second = new ArrayList<VolleyError>();
		api.setCallback(first::add);
		// An unknown path makes the request fail, which both reaches the callback and shows the
		// generic error toast.
		api.postRequest(context, "/ajax/no/such/path.json", null, replies);
		Harness.waitFor(() -> first.size() == 1);
		assertEquals("未知错误!", ShadowToast.getTextOfLatestToast());

		// already used: the next failure shows its toast but reaches no callback
		ShadowToast.reset();
		api.postRequest(context, "/ajax/no/such/path.json", null, replies);
		// The toast shows that the second failure was handled even though no callback received it.
		Harness.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(1, first.size());

		// a success does not use it up
		api.setCallback(second::add);
		api.getVersion(context, replies);
		assertNotNull(replies.reply().getJSONObject("data").getString("version"));
		assertEquals(0, second.size());
		api.postRequest(context, "/ajax/no/such/path.json", null, replies);
		Harness.waitFor(() -> second.size() == 1);
		assertEquals(1, first.size());
		// The error handed to the callback carries the HTTP response, here with status 404.
		assertEquals(404, second.get(0).networkResponse.statusCode);
	}
}
