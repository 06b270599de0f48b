package com.zalvonia.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.zalvonia.model.Playlist;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The update dialog appears for a newer server version only (installed: 1.1.8).
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

	private static Playlist version(String v) {
		Playlist p = new Playlist();
		p.success = true;
		p.setTitle(v);
		p.setDescription("http://portal.example/app.apk");
		p.setItems(Arrays.asList("修复若干问题", "新增展会直播"));
		return p;
	}

	@Test
	public void dialogOnlyForANewerVersion() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertFalse(AppUpdater.getInstance().checkForUpdate(activity, version("1.1.8")));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		assertTrue(AppUpdater.getInstance().checkForUpdate(activity, version("1.1.10")));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		String notes = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
		assertTrue(notes.contains("新增展会直播"));
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
