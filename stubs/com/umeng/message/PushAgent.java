// Stand-in for com.umeng.message.PushAgent (Umeng push SDK): no push service, no network.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Counts the app start for push statistics; nothing to do without the push service. */
    public void onAppStart() {
    }
}
