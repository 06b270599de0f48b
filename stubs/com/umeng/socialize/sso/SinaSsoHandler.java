// Stand-in for com.umeng.socialize.sso.SinaSsoHandler (Umeng share SDK): the Sina Weibo sign-on handler.
package com.umeng.socialize.sso;

public class SinaSsoHandler {
}
