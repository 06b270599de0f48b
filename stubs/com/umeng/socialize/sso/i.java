// Stand-in for com.umeng.socialize.sso.i (Umeng share SDK, obfuscated Sina Weibo sign-on handler).
package com.umeng.socialize.sso;

public class i {
}
