/*
 * Reports Umeng share progress on ATestActivity with toasts: one when sharing starts and one when
 * it completes, chosen by the status code.
 */
package com.zalvonia.activity;

import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享反馈监听.
 */
class ShareToastListener implements
  SocializeListeners.SnsPostListener {

    final ATestActivity         activity;

    ShareToastListener(ATestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int stCode, com.umeng.socialize.bean.SocializeEntity socialEntity) {
        // A code of 200 counts as success. Any other code shows a failure toast with the code in
        // brackets, and -101 adds a not-authorized note; for example, code 500 gives the failure
        // text with [500] and nothing after it.
        if (stCode == 200) {
            Toast.makeText(activity, "分享成功.", Toast.LENGTH_SHORT).show();
        } else {
            String eMsg = "";
            if (stCode == -101) {
                eMsg = "没有授权";
            }
            Toast.makeText(activity, "分享失败[" + stCode + "] " +
                    eMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        Toast.makeText(activity, "开始分享.", Toast.LENGTH_SHORT).show();
    }
}
