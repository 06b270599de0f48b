// Stand-in for com.umeng.socialize.e.b.a_2 (Umeng share SDK, obfuscated WeiXin circle share content).
package com.umeng.socialize.e.b;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

public class a_2 extends BaseShareContent {

    public a_2() {
        super(SHARE_MEDIA.WEIXIN_CIRCLE);
    }
}
