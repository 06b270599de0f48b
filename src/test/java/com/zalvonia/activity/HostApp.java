/*
 * Before the parent application's onCreate runs, this test application starts the Harness server
 * and gives the application info a native library path. It also nulls static singleton fields by
 * reflection, so that each test builds its request queue, repository and database session afresh.
 */
package com.zalvonia.activity;

import com.zalvonia.Harness;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.database.DataRepository;
import com.zalvonia.util.ItemRepository;
import com.zalvonia.util.RequestQueueHolder;

import java.lang.reflect.Field;

/** The tests' application: the stand-in server is up and Fresco finds a native library dir. */
public class HostApp extends ZalvoniaApplication {
	@Override
	public void onCreate() {
		Harness.server();
		// Robolectric leaves this null, which Fresco's SoLoader needs
		getApplicationInfo().nativeLibraryDir = "/nonexistent";
		// each test starts with its own request queue and database, as a new process would
		reset(RequestQueueHolder.class, "instance");
		reset(DataRepository.class, "instance");
		reset(DataRepository.class, "daoSession");
		reset(ItemRepository.class, "instance");
		super.onCreate();
	}

	/**
	 * Clears one static field by reflection. A renamed or missing field becomes an
	 * IllegalStateException, so every test fails at startup rather than quietly sharing state.
	 */
	private static void reset(Class<?> owner, String name) {
		try {
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
