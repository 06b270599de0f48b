/*
 * Helpers for tests that run on a paused Robolectric main looper, where nothing queued runs until
 * a helper idles it. waitFor and idle alternate short real sleeps, which let background network
 * threads deliver, with draining the looper, so posted replies reach the activities. There is one
 * static server per sandbox, shared by every test in it, so a test that edits its store must put
 * the old value back.
 */
package com.zalvonia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import server.ApiServer;

/**
 * Shared test harness. robolectric.properties (sdk 35) makes HostApp the application of every test;
 * HostApp calls server(), which starts the stand-in API server (stubs/server, data from
 * stubs/server/data.json) once per Robolectric sandbox on a free loopback port and sets http.proxyHost/Port to it,
 * so the app's own hosts (api.example, portal.example, ...) reach it. In a test:
 *   Harness.waitFor(() -> list.getCount() > 0);   // idle the main looper until true, fail after 10 s
 *   Harness.idle(300);                            // idle the main looper for that long (let replies land)
 *   Harness.captcha("13800000000");               // the code the server last "sent by SMS" to a mobile
 *   Harness.server().store                        // the server's live store (JSONObject of tables)
 * and what a person does and reads on a screen: start, tap, type, text(s), back, pull, next (the screen it opened).
 */
public final class Harness {
	/**
	 * Static per class loader, so each Robolectric sandbox gets its own server.
	 */
	private static ApiServer server;

	/**
	 * synchronized so two callers never start two servers.
	 */
	public static synchronized ApiServer server() {
		if (server == null) {
			// Port 0 asks for any free port.
			server = ApiServer.start(0);
		}
		// a test of another Robolectric sandbox (another @GraphicsMode...) may have moved the proxy
		server.useAsProxy();
		return server;
	}

	public static String captcha(String mobile) {
		return server().captcha(mobile);
	}

	/** Idles the main looper every 20 ms until the condition holds; AssertionError after timeoutMs. */
	public static void waitFor(long timeoutMs, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			sleep(20);
		}
	}

	public static void waitFor(BooleanSupplier condition) {
		waitFor(10000, condition);
	}

	/** Idles the main looper for ms milliseconds. */
	public static void idle(long ms) {
		long end = System.currentTimeMillis() + ms;
		// do-while, so even ms = 0 sleeps and drains once.
		do {
			sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		} while (System.currentTimeMillis() < end);
	}

	/** The first row of the server's table whose key holds value, or null. */
	public static JSONObject row(String table, String key, String value) {
		// A missing table gives null here, and the loop then never runs.
		JSONArray rows = server().store.optJSONArray(table);
		for (int i = 0; rows != null && i < rows.length(); i++) {
			if (rows.optJSONObject(i).optString(key).equals(value)) return rows.optJSONObject(i);
		}
		return null;
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup drives the activity to resumed before it is returned.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The intent from last started, which must open expected. */
	public static Intent next(Activity from, Class<?> expected) {
		// getNextStartedActivity consumes the intent, so a second call sees the one started after
		// it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	public static void tap(Activity a, int id) {
		// performClick runs the listener synchronously; any network reply still needs waitFor or
		// idle.
		a.findViewById(id).performClick();
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The texts of the visible, non-empty TextViews under view, depth first. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// An INVISIBLE or GONE view is skipped with its whole subtree, so hidden parts add no
		// texts.
		if (view.getVisibility() != View.VISIBLE) return texts;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}

	public static void back(Activity a) {
		// A down and an up are both sent, since the back key acts on its release.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** A pull-down gesture from the top of a PullToRefreshView. */
	public static void pull(View view) {
		// Down at y = 10, a move to y = 500 50 ms later and the release there 50 ms after that: a
		// 490 px drag.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 500, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 500, 0));
	}

	private static void sleep(long ms) {
		// Interruption becomes an unchecked exception, so callers need no throws clause.
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
