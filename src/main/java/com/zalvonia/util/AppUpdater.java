/*
 * Compares the server's VersionInfo with the installed ZalvoniaApplication.versionName and shows a
 * dialog only when the server version is newer. The dialog's message is the joined change notes,
 * and its positive button opens the download URL through an ACTION_VIEW intent. There is one
 * shared instance, and versions are compared number by number.
 */
package com.zalvonia.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.model.VersionInfo;

/**
 * Offers the server's newer version: its notes and a download button.
 */
public class AppUpdater {

	private static final AppUpdater instance = new AppUpdater();

	private AppUpdater() {
	}

	public static AppUpdater getInstance() {
		return instance;
	}

	/**
	 * versionInfo: server version, apk URL, items = notes. Returns true when
	 * the dialog was shown.
	 */
	public boolean checkForUpdate(final Context context, VersionInfo versionInfo) {
		// An equal or older server version returns false with no dialog. For example, server 1.1.8
		// against installed 1.2.0 compares 1 with 1, then 1 with 2, which gives -1.
		if (compareVersions(versionInfo.getVersion(), ZalvoniaApplication.versionName) <= 0) {
			return false;
		}
		StringBuilder notes = new StringBuilder();
		if (versionInfo.getItems() != null) {
			for (String line : versionInfo.getItems()) {
				// Every note line ends with a newline; the trim below drops the last one.
				notes.append(line).append("\n");
			}
		}
		// Copied into a final local so the anonymous listener can still use it after this method
		// has returned.
		final String url = versionInfo.getUrl();
		new AlertDialog.Builder(context).setTitle("发现新版本 " + versionInfo.getVersion())
				.setMessage(notes.toString().trim())
				.setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}).setNegativeButton("以后再说", new DismissClickListener()).show();
		return true;
	}

	// "1.2.0" against "1.1.8", part by part
	static int compareVersions(String a, String b) {
		// A null version becomes "", which splits into one empty part that parses as 0, so null
		// compares equal to "0".
		String[] x = (a == null ? "" : a).split("\\.");
		String[] y = (b == null ? "" : b).split("\\.");
		// Loops over the longer array, and missing parts count as 0, so "1.2" equals "1.2.0".
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			// Returns the difference of the first parts that differ, not only its sign. Comparing
			// 1.10 with 1.9 gives 1 - 1 = 0, then 10 - 9 = 1, so 1.10 counts as newer.
			int d = part(x, i) - part(y, i);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		try {
			// A part that is not a number, such as "0-beta", counts as 0 instead of failing the
			// comparison.
			return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
