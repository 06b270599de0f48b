/*
 * Volley error listener for the member info screen that shows a short avatar-update failure toast
 * on any request error, ignoring the error's details.
 */
package com.zalvonia.activity;

import android.widget.Toast;

import com.android.volley.Response;

class AvatarErrorListener implements Response.ErrorListener {

    final MemberInfoActivity activity;

    AvatarErrorListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(activity, "更新头像失败!", Toast.LENGTH_SHORT).show();
    }

}
