/*
 * Volley POST request that uploads a list of images as a multipart/form-data body and passes the
 * server's JSON reply to a JsonResponseListener. Volley builds the request from getHeaders,
 * getBodyContentType and getBody. The boundary field appears both in the content type and between
 * the body parts, so those two uses must match. parseNetworkResponse decodes the reply with the
 * response charset; deliverResponse then parses it as JSON and reports code 3 to the callback if
 * parsing fails.
 */
package com.zalvonia.util;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zalvonia.application.ZalvoniaApplication;
import com.zalvonia.callback.JsonResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 用于上传图片的请求类 - Request */
public class MultipartUploadRequest extends Request<String> {
	private String boundary = "--------------";
	private String contentType = "multipart/form-data";

	private JsonResponseListener callback;

	private List<ImagePart> images;

	@Override
	protected void deliverResponse(String response) {
		parseResponse(response);
	}

	public MultipartUploadRequest(String url, List<ImagePart> images, JsonResponseListener callback, Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.callback = callback;
		// Turns caching off, and the retry policy allows one retry after a 5000 ms timeout with a
		// backoff multiplier of 1.0.
		setShouldCache(false);
		this.images = images;
		setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	protected void parseResponse(String result) {
		try {
			JSONObject json = new JSONObject(result);
			callback.onResponse(json);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onError(3);
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("x-deviceId", ZalvoniaApplication.deviceId);
		headers.put("x-source", "3");
		// User id and token headers are added only when the stored is_login flag is true;
		// otherwise only the device id and source headers are sent.
		if (ZalvoniaApplication.preferences.getBoolean("is_login", false)) {
			String uid = ZalvoniaApplication.preferences.getString("uid", "");
			String token = ZalvoniaApplication.preferences.getString("token", "");
			headers.put("userId", uid);
			headers.put("token", token);
		}
		return headers;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		byte[] body;
		// With no images, the body falls back to Volley's default, which is built from getParams.
		if (images == null || images.size() == 0) {
			body = super.getBody();
		} else {
			ByteArrayOutputStream formImage = new ByteArrayOutputStream();
			StringBuffer strBuf = new StringBuffer();
			int length = images.size();
			for (int i = 0; i < length; i++) {
				ImagePart image = images.get(i);
				// Each part is a boundary line, a Content-Disposition line naming field uploadFile
				// and the file name, a Content-Type line, a blank line, then the JPEG bytes and a
				// CRLF.
				strBuf.append("--" + boundary).append("\r\n");
				strBuf.append("Content-Disposition: form-data;").append(" name=\"").append("uploadFile").append("\"");
				strBuf.append("; filename=\"").append(image.getFileName()).append("\"").append("\r\n");
				strBuf.append("Content-Type: ").append(image.getContentType()).append("\r\n").append("\r\n");
				try {
					formImage.write(strBuf.toString().getBytes("utf-8"));
					formImage.write(image.getJpegBytes());
					formImage.write("\r\n".getBytes("utf-8"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Resetting the buffer keeps one part's headers from being written again with the
				// next part.
				strBuf.setLength(0);
			}
			// The closing delimiter is the boundary followed by two dashes, and it ends the
			// multipart body.
			String endData = "--" + boundary + "--" + "\r\n";
			try {
				formImage.write(endData.toString().getBytes("utf-8"));
			} catch (IOException e) {
				e.printStackTrace();
			}
			Log.v("dev", "=====formImage====\n" + formImage.toString());
			body = formImage.toByteArray();
		}
		return body;
	}

	@Override
	public String getBodyContentType() {
		return contentType + "; boundary=" + boundary;
	}
}
