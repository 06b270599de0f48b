// Stand-in for com.umeng.socialize.weixin.controller.UMWXHandler, the Umeng share SDK's WeiXin platform handler.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

/** The stand-in service shares to every platform, so registering one changes nothing. */
public class UMWXHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    /** Whether to toast that a large image was compressed. */
    public void showCompressToast(boolean show) {
    }

    /** Makes this the WeiXin circle handler. */
    public void setToCircle(boolean circle) {
    }

    /** Adds the platform to the SDK. */
    public void addToSocialSDK() {
    }
}
