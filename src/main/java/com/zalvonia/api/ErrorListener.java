/*
 * Reports failures of requests made by ZalvoniaApi's postRequest and getRequest. An error first
 * reaches the callback armed by ZalvoniaApi.setCallback, if there is one. A toast then shows a
 * retry prompt for timeouts and lost connections, or a generic unknown-error message for anything
 * else.
 */
package com.zalvonia.api;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.zalvonia.application.ZalvoniaApplication;

class ErrorListener implements Response.ErrorListener {

    final ZalvoniaApi owner;

    ErrorListener(ZalvoniaApi owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // forward the error once to a callback registered through setCallback
        if (owner.callbackPending) {
            // Clearing the flag first means only the first error after setCallback reaches the
            // callback.
            owner.callbackPending = false;
            if (owner.callback != null) {
                owner.callback.onErrorResponse(error);
            }
        }
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Toast.makeText(ZalvoniaApplication.getInstance().getApplicationContext(), "连接超时，请重试!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(ZalvoniaApplication.getInstance().getApplicationContext(), "未知错误!", Toast.LENGTH_SHORT).show();
        }
    }
}
