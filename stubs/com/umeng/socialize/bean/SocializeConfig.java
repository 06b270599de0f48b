// Stand-in for com.umeng.socialize.bean.SocializeConfig (Umeng share SDK): the share service's settings.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.SinaSsoHandler;

public class SocializeConfig {

    /** Turns off the SDK's own toasts; the stand-in shows none. */
    public void closeToast() {
    }

    /** Sets the single-sign-on handler; sign-on is not needed without a network. */
    public void setSsoHandler(SinaSsoHandler handler) {
    }
}
