/*
 * Feeds a generated QR code to the scan screen through the file path that CameraManager reads,
 * then checks the outcome. A link vibrates, closes the scanner and starts the web page, which
 * loads the link unchanged. Plain text starts nothing and toasts a refusal. scan builds the image,
 * opens the screen, triggers the preview surface and waits for the activity to finish.
 */
package com.zalvonia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.view.SurfaceView;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalvonia.Harness;
import com.zxing.camera.CameraManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The scan screen decodes what the camera sees; a link opens the web page, other text is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

	/**
	 * Runs before each test, so every scan finds its beep source registered before playback.
	 */
	@Before
	public void beepIsASound() {
		// Robolectric's player plays only sources it is told about: the beep lasts 100 ms
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/** Holds a QR code of text before the stand-in camera, opens the scan screen by intent and waits until it closes. */
	private ScanActivity scan(String text, Intent intent) throws Exception {
		// A 120 by 120 matrix; each cell becomes one black or white pixel below, giving an image
		// the decoder can read.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
		Bitmap image = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 120; x++) {
			for (int y = 0; y < 120; y++) {
				image.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
			}
		}
		// A temporary file, deleted when the JVM exits.
		File file = File.createTempFile("scan", ".png");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// CameraManager takes its frame from the file named by this property, so it must be set
		// before the activity opens the camera.
		System.setProperty(CameraManager.IMAGE_PROPERTY, file.getPath());
		ScanActivity activity = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
		// the device makes the preview surface, which opens the camera
		SurfaceView preview = (SurfaceView) activity.findViewById(R.id.scan_view_preview_view);
		activity.surfaceCreated(preview.getHolder());
		// The activity finishes after its one decode, so waiting for isFinishing waits for the
		// result.
		Harness.waitFor(activity::isFinishing);
		return activity;
	}

	@Test
	public void linkOpensWebPage() throws Exception {
		String link = "http://portal.example/m/product/productInfo/1.html";
		// the news tab's menu: its first entry is the scan
		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		tabs.findViewById(R.id.tab_view_add_button).performClick();
		tabs.moreContent.getChildAt(0).performClick();
		// Reuses the intent the menu started, so the scanner opens with the same extras the app
		// gives it.
		ScanActivity scan = scan(link, shadowOf(tabs).getNextStartedActivity());
		Vibrator vibrator = (Vibrator) scan.getSystemService(Context.VIBRATOR_SERVICE);
		// A successful decode vibrates for 200 ms.
		assertEquals(200, shadowOf(vibrator).getMilliseconds());
		Intent intent = shadowOf(scan).getNextStartedActivity();
		assertEquals(DetailWebViewActivity.class.getName(), intent.getComponent().getClassName());
		DetailWebViewActivity page = Robolectric.buildActivity(DetailWebViewActivity.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.detail_web_view_webview);
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void textWithoutLinkIsRefused() throws Exception {
		// A null intent opens the scanner with no extras.
		ScanActivity scan = scan("VL-2024-0042", null);
		assertNull(shadowOf(scan).getNextStartedActivity());
		// Plain text starts no activity and only toasts the refusal.
		assertEquals("无法识别的二维码!", ShadowToast.getTextOfLatestToast());
	}
}
