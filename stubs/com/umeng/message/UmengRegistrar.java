// Stand-in for com.umeng.message.UmengRegistrar (Umeng push SDK): no device is registered.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    /** The push registration id: empty, as no registration ever takes place. */
    public static String getRegistrationId(Context context) {
        return "";
    }
}
