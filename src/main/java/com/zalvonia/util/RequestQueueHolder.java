package com.zalvonia.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue.
 */
public class RequestQueueHolder {

	private static RequestQueueHolder instance;
	private final RequestQueue queue;

	private RequestQueueHolder(Context context) {
		queue = Volley.newRequestQueue(context.getApplicationContext());
	}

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
