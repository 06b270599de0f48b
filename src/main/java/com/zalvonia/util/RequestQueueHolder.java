/*
 * Lazily builds one Volley RequestQueue, with a disk cache in a "volley" folder under the app
 * cache directory and a network stack based on HttpURLConnection. It starts the queue and then
 * hands every added request to it.
 */
package com.zalvonia.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The app's one Volley request queue.
 */
public class RequestQueueHolder {

	private static RequestQueueHolder instance;
	private final RequestQueue queue;

	private RequestQueueHolder(Context context) {
		// HttpURLConnection only: the Apache client is not on newer platforms
		queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
				new BasicNetwork(new HurlStack()));
		// Starting the queue launches its cache and network dispatchers; requests added to a queue
		// that was never started would not run.
		queue.start();
	}

	/**
	 * Synchronized so two first calls cannot build two queues. The Context is used only on the
	 * first call, to find the cache directory, and later calls ignore it.
	 */
	public static synchronized RequestQueueHolder getInstance(Context context) {
		if (instance == null) {
			instance = new RequestQueueHolder(context);
		}
		return instance;
	}

	public void addToRequestQueue(Request<?> request) {
		queue.add(request);
	}
}
