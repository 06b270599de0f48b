package com.zalvonia.activity;

import android.widget.Toast;

import com.b.a.r;

/**
 * Shows the same avatar failure toast as a rejected portrait update.
 */
class AvatarErrorListener implements r.a_2 {

    final MemberInfoActivity activity;

    AvatarErrorListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.w error) {
        Toast.makeText(activity, "更新头像失败!", Toast.LENGTH_SHORT).show();
    }

}
