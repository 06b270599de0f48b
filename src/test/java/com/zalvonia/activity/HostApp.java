package com.zalvonia.activity;

import com.zalvonia.Harness;
import com.zalvonia.application.ZalvoniaApplication;

/** The tests' application: the stand-in server is up and Fresco finds a native library dir. */
public class HostApp extends ZalvoniaApplication {
	@Override
	public void onCreate() {
		Harness.server();
		// Robolectric leaves this null, which Fresco's SoLoader needs
		getApplicationInfo().nativeLibraryDir = "/nonexistent";
		super.onCreate();
	}
}
