/*
 * Reports the result of an add-or-edit product request back to AddProductActivity. An error shows
 * a short failure toast and keeps the screen open. Any response shows a toast that depends on
 * isEditMode and then finishes the activity, so the user returns to the previous screen.
 */
package com.zalvonia.activity;

import android.app.Activity;

import com.zalvonia.callback.JsonResponseListener;
import com.zalvonia.util.ToastUtil;

import org.json.JSONObject;

class AddProductCallback implements JsonResponseListener
{
    final AddProductActivity activity;

    AddProductCallback(AddProductActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onError(int error)
    {
      // The activity is not finished here, so the user stays on the form and can submit again.
      ToastUtil.showShortText(activity, "部品添加失败,请稍后再试");
    }

    @Override
    public void onResponse(JSONObject jsonObj)
    {
      // The body is not read, so any response counts as success; edit mode returns RESULT_OK.
      if (activity.isEditMode)
      {
        ToastUtil.showShortText(activity, "部品修改成功!");
        activity.setResult(Activity.RESULT_OK);
      }
      else
      {
        ToastUtil.showShortText(activity, "部品添加成功");
      }
      activity.finish();
    }
}
