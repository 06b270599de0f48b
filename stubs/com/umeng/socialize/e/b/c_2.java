// Stand-in for com.umeng.socialize.e.b.c_2 (Umeng share SDK, obfuscated WeiXin share content).
package com.umeng.socialize.e.b;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

public class c_2 extends BaseShareContent {

    public c_2() {
        super(SHARE_MEDIA.WEIXIN);
    }
}
