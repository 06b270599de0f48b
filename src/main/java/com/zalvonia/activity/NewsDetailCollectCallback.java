/*
 * Sets the news detail collect icon from the server's collected-state reply: data 1 shows the
 * highlighted icon and any other value shows the gray one.
 */
package com.zalvonia.activity;

import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class NewsDetailCollectCallback implements JsonResponseListener {

	final NewsDetailActivity activity;
	
	NewsDetailCollectCallback(NewsDetailActivity activity)	{
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		try {
//			result: 1成功
//			data: 当前用户是否已收藏了该资讯 	1是 (为1时 显示图标为高亮；否则 显示图标为灰色)
			Integer result = (Integer) response.get("result");
			// A result other than 1 leaves the icon unchanged. A missing result or data key throws
			// JSONException, which is only printed.
			if(1 == result)	{
				Integer data = (Integer) response.get("data");
				if(data == 1)	{
					//该资讯已经被添加了收藏
					activity.collectImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.hascollect_icon));
				}	else{
					//该资讯还未被添加收藏
					activity.collectImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect_gray_icon));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int statusCode) {
		
	}

}
