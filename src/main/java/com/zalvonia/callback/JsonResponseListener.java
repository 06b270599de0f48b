/*
 * Contract for receiving either a parsed JSON response or an integer error code.
 */
package com.zalvonia.callback;

import org.json.JSONObject;

public interface JsonResponseListener {

	void onResponse(JSONObject response);

	void onError(int error);
}
