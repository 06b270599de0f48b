// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share SDK): the share platforms the app uses.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE
}
