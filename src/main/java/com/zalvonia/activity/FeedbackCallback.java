/*
 * Handles the feedback submission response for FeedbackActivity. It thanks the user and closes the
 * screen only on a confirmed success. onError does nothing.
 */
package com.zalvonia.activity;

import android.widget.Toast;

import com.zalvonia.callback.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackCallback implements JsonResponseListener
{
    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity feedbackActivity)
    {
      this.activity = feedbackActivity;
    }

    @Override
    public void onError(int errorCode)
    {
    }

    @Override
    public void onResponse(JSONObject object)
    {
      try
      {
    	  // Both result and data must equal 1. Any other pair leaves the activity open and shows
    	  // no message.
    	  if (1 == (Integer)object.get("result") && (Integer)object.get("data") == 1)
    	  {
    		  Toast.makeText(this.activity, "感谢您的反馈!", Toast.LENGTH_SHORT).show();
    		  this.activity.finish();
    	  }

      }
      catch (JSONException e)
      {
    	  e.printStackTrace();
      }
    }
}
