// Stand-in for com.umeng.message.z (Umeng push registrar, obfuscated): no device is registered.
package com.umeng.message;

import android.content.Context;

public class z {

    /** The push registration id: empty, as no registration ever takes place. */
    public static String i(Context context) {
        return "";
    }
}
