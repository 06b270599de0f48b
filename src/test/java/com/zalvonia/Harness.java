package com.zalvonia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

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
 */
public final class Harness {
	private static ApiServer server;

	public static synchronized ApiServer server() {
		if (server == null) {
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
		do {
			sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		} while (System.currentTimeMillis() < end);
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
