/*
 * Drives the splash, tab and settings screens under Robolectric against the server reached through
 * Harness, and checks which activities each screen starts. splashWithAd builds a splash and waits
 * until its ad image URL is set, which every splash test needs before it can tap the ad or let it
 * time out. Main-looper time only moves when the test idles it, so the splash's timed switch to
 * the main tabs happens only inside the idle loop. The version test edits the server's shared
 * config store and restores it in a finally block, so later tests see the original version.
 */
package com.zalvonia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvonia.Harness;
import com.zalvonia.application.ZalvoniaApplication;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The splash screen, the main tabs and the version check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * setup() runs create, start and resume, but the ad URL arrives in a later reply, so the wait
	 * keeps callers from racing that reply.
	 */
	private static SplashScreenActivity splashWithAd() {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		Harness.waitFor(() -> splash.linkImageUrl != null);
		return splash;
	}

	@Test
	public void splashLoadsTheAdThenOpensTheMainTabs() {
		SplashScreenActivity splash = splashWithAd();
		assertEquals("http://www.app-host.example/upload/splash-1.png", splash.linkImageUrl);
		assertEquals(splash.linkImageUrl, ZalvoniaApplication.preferences.getString("splash_image", ""));
		// The detail-news URL is stored by its own request, so it is waited for separately rather
		// than assumed to arrive with the image URL.
		Harness.waitFor(() -> ZalvoniaApplication.preferences.getString("detail_news_url", "").startsWith("http"));
		ImageView image = (ImageView) splash.findViewById(R.id.splash_image);
		Harness.waitFor(() -> image.getDrawable() != null);
		Intent next = null;
		// Advances the main looper one second at a time, for up to 20 seconds, until the splash's
		// delayed start of the main tabs is recorded; if it never comes, next stays null and the
		// next line throws.
		for (int i = 0; i < 20 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		// The splash must have finished itself after handing over to the tabs.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void skipAndAdTap() {
		SplashScreenActivity splash = splashWithAd();
		splash.findViewById(R.id.splash_cancel).performClick();
		assertEquals(MainTabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		// A fresh splash is needed because the first one already started the tabs; tapping the
		// image then records two started activities.
		splash = splashWithAd();
		splash.findViewById(R.id.splash_image).performClick();
		// the most recent first: the ad above the main tabs
		Intent ad = shadowOf(splash).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), ad.getComponent().getClassName());
		// The ad's link id reaches the detail screen as the link_id extra.
		assertEquals("401", ad.getStringExtra("link_id"));
		assertEquals(MainTabActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tabButtonsSwitchTitleAndMenu() {
		ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
		MainTabActivity tabs = controller.get();
		TextView title = (TextView) tabs.findViewById(R.id.tab_view_title_text);
		View add = tabs.findViewById(R.id.tab_view_add_button);

		// Each tab click retitles the header and replaces child 0 of moreContent, the pop-up menu,
		// with that tab's search entry.
		tabs.findViewById(R.id.tab_view_mall_linear).performClick();
		assertEquals("商城", title.getText().toString());
		assertEquals(View.VISIBLE, tabs.findViewById(R.id.tab_view_find_prduct_linear).getVisibility());
		assertEquals("搜索产品", ((TextView) tabs.moreContent.getChildAt(0).findViewById(R.id.more_item_unit_detail)).getText().toString());

		tabs.findViewById(R.id.tab_view_ex_linear).performClick();
		assertEquals("会展", title.getText().toString());
		assertEquals(View.VISIBLE, tabs.findViewById(R.id.tab_view_exhibition_live).getVisibility());
		assertEquals("搜索展会", ((TextView) tabs.moreContent.getChildAt(0).findViewById(R.id.more_item_unit_detail)).getText().toString());

		tabs.findViewById(R.id.tab_view_wo_linear).performClick();
		assertEquals("我", title.getText().toString());
		// On this tab the add button is hidden and the settings button is shown in its place.
		assertEquals(View.GONE, add.getVisibility());
		assertEquals(View.VISIBLE, tabs.findViewById(R.id.tab_view_set_button).getVisibility());

		tabs.findViewById(R.id.tab_view_zixun_linear).performClick();
		assertEquals("资讯", title.getText().toString());
		add.performClick();
		assertEquals(View.VISIBLE, tabs.moreContent.getVisibility());
		// Child 2 of the news tab's menu opens the news search screen.
		tabs.moreContent.getChildAt(2).performClick();
		assertEquals(SearchZixunActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());

		// a link to the exhibition list selects its tab
		controller.newIntent(new Intent(tabs, MainTabActivity.class).putExtra("from_activity", "huizhan"));
		assertEquals("会展", title.getText().toString());
	}

	@Test
	public void versionCheckOffersNewerVersionOnly() throws Exception {
		// This is the server's live config object, so a change made here alters the replies to
		// later requests.
		JSONObject version = Harness.server().store.getJSONObject("config").getJSONObject("version");
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		set.findViewById(R.id.set_view_check_ver_linear).performClick();
		Harness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The server's version differs from the app's, so a dialog appears whose message includes
		// the first line of versionDesc.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(version.getJSONArray("versionDesc").getString(0)));

		String newer = version.getString("version");
		// With the server version equal to the app's, the check answers with a toast instead of a
		// dialog.
		version.put("version", ZalvoniaApplication.versionName);
		try {
			set.findViewById(R.id.set_view_check_ver_linear).performClick();
			Harness.waitFor(() -> "已是最新版!".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// Restored even if the wait fails, because the store is shared with the other tests.
			version.put("version", newer);
		}
	}
}
