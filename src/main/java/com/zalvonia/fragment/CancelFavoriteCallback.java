/*
 * Handles the server reply to a favorite-removal request and, once removal is confirmed, reloads
 * the favorites list from its first page.
 */
package com.zalvonia.fragment;

import android.widget.Toast;

import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class CancelFavoriteCallback implements JsonResponseListener {
	final FavoriteListFragment owner;
	CancelFavoriteCallback(FavoriteListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject result) {
		try {
			// Removal counts as done only when result is 1 and data is 0. Result 1 with other data
			// shows nothing, and any other result shows a failure toast.
			if ((Integer)result.get("result") == 1) {
				if ((Integer)result.get("data") == 0) {
					Toast.makeText(owner.getActivity(), "已取消收藏!", Toast.LENGTH_SHORT).show();
					// Paging is reset first because loadData requests whatever page the fragment
					// currently holds.
					owner.resetPaging();
					owner.loadData();
				}
			} else {
				Toast.makeText(owner.getActivity(), "取消收藏失败,请重试!", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int statusCode) {
		
	}
}
