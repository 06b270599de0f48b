// Stand-in for com.umeng.socialize.e.a.a_2, the Umeng share SDK's obfuscated WeiXin platform handler.
package com.umeng.socialize.e.a;

import android.content.Context;

/** The stand-in service shares to every platform, so registering one changes nothing. */
public class a_2 {

    public a_2(Context context, String appId, String appSecret) {
    }

    public void a(boolean value) {
    }

    /** Makes this the WeiXin circle handler. */
    public void d(boolean circle) {
    }

    /** Adds the platform to the SDK. */
    public void i() {
    }
}
