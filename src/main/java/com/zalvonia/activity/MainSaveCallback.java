/*
 * Reports a failed channel save on MainActivity. A result other than 1 shows a short toast.
 * Success, onError and a JSONException show nothing.
 */
package com.zalvonia.activity;

import android.widget.Toast;

import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class MainSaveCallback implements JsonResponseListener
{
    final MainActivity activity;

    MainSaveCallback(MainActivity mainActivity)
    {
      this.activity = mainActivity;
    }

    @Override
    public void onError(int errorCode)
    {
    }

    @Override
    public void onResponse(JSONObject jsonObj)
    {
      try
      {
        if ((Integer)jsonObj.get("result") != 1)
          Toast.makeText(this.activity, "保存栏目失败!", Toast.LENGTH_SHORT).show();
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
}
