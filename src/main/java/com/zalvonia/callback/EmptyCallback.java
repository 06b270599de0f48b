/*
 * Implements JsonResponseListener with empty bodies, so every response and error is ignored.
 */
package com.zalvonia.callback;

import org.json.JSONObject;

public class EmptyCallback implements JsonResponseListener {

	protected void deliver() {
	}

	@Override
	public void onResponse(JSONObject response) {
	}

	@Override
	public void onError(int errorType) {
	}
}
