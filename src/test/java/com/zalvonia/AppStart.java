/*
 * Walks the app's start path under Robolectric with native graphics. It builds the splash
 * activity, advances the main looper until the splash starts its next activity, builds the main
 * tabs from that intent, then builds the current tab's activity by hand. After each step it prints
 * the visible texts and renders the window into a PNG file.
 */
package com.zalvonia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zalvonia.activity.MainTabActivity;
import com.zalvonia.activity.SplashScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app under Robolectric against the stand-in server, from the
 * launcher to the main tabs and the current tab's activity, printing each screen and saving it as a
 * PNG under target/screens/. Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// setup drives the lifecycle to resumed, so the screen has been laid out before it is
		// drawn.
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		Harness.idle(1500);
		show(splash, "1-splash");
		Intent next = null;
		// Up to 20 steps of one second of looper time, stopping as soon as the splash has started
		// something.
		for (int i = 0; i < 20 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			next = shadowOf(splash).getNextStartedActivity();
		}
		Activity tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
		show(tabs, "2-main-tabs");
		// Robolectric does not start a TabActivity's tab content: start the current tab's activity
		Intent tab = shadowOf(shadowOf(((MainTabActivity) tabs).getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		// The tab's intent names its activity by class name, so the class is loaded by reflection
		// and checked to be an Activity.
		Activity current = Robolectric.buildActivity(Class.forName(tab.getComponent().getClassName()).asSubclass(Activity.class), tab).setup().get();
		Harness.idle(3000);
		show(current, "3-current-tab");
	}

	private static void show(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + Harness.texts(root));
		// A window not yet measured has zero size and createBitmap rejects zero, so each side is
		// raised to at least 1 px.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   saved " + file);
	}
}
