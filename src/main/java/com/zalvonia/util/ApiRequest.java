/*
 * Sends a Volley request to a fixed API host with device, client and session headers, then parses
 * the reply as a JSON object for a JsonResponseListener. Volley first calls parseNetworkResponse
 * to decode the body into a String with the charset named in the response headers. It then calls
 * deliverResponse, which hands that String to handleResponse. A body that does not parse is
 * reported to the listener as error code 3. Login state is read from the application's shared
 * preferences each time headers are built, so a login or logout applies from the next request on.
 */
package com.zalvonia.util;

import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest extends com.android.volley.Request {

	private final JsonResponseListener listener;
	/**
	 * Form parameters for the request body; a null or empty map makes getParams fall back to
	 * Volley's default.
	 */
	private Map<String, String> params;

	@Override
	protected void deliverResponse(Object arg0) {
		handleResponse((String) arg0);
	}

	public ApiRequest(int method, String url, JsonResponseListener listener,
			com.android.volley.Response.ErrorListener errorListener, Map<String, String> params) {
		// The url argument is only a path appended to the fixed base, so callers must not pass a
		// full address.
		super(method, "http://api.example" + url, errorListener);
		this.listener = listener;
		this.params = params;
	}

	// Device, client and (when logged in) session headers
	@Override
	public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("x-deviceId", ZalvoniaApplication.deviceId);
		headers.put("x-source", "4");
		headers.put("x-version", ZalvoniaApplication.versionName);
		// Session headers are added only when the login flag is set; a missing uid or token is
		// sent as an empty string.
		boolean isLogin = ZalvoniaApplication.preferences.getBoolean(
				"is_login", false);
		if (isLogin) {
			String userId = ZalvoniaApplication.preferences.getString("uid",
					"");
			String token = ZalvoniaApplication.preferences.getString("token",
					"");
			headers.put("userId", userId);
			headers.put("token", token);
		}
		return headers;
	}

	@Override
	protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
		return (params!=null && params.size()>0) ? params : super.getParams();
	}

	protected void handleResponse(String response) {
		try {
			// The body must be a JSON object at its root; an array or plain text throws
			// JSONException and becomes error 3.
			JSONObject root = new JSONObject(response);
			if (listener != null) {
				if (listener instanceof JsonResponseListener) {
					listener.onResponse(root);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (listener != null)
				listener.onError(3);
		}catch(NullPointerException e){
			e.printStackTrace();
			listener.onError(3);
		}
	}

	// Decodes the body with the charset from the response headers
	@Override
	protected com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
		String data = null;
		try {
			data = new String(response.data,
					com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			data = new String(response.data);
		}
		// Cache metadata built from the response headers lets Volley apply the server's caching
		// rules to this request.
		return com.android.volley.Response.success(data, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
	}

}
