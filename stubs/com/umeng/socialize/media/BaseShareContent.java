// Stand-in for the Umeng share SDK's share-content base class: text, title, link and image of a share.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent {

    public final SHARE_MEDIA platform;
    public String text;
    public String title;
    public String targetUrl;
    public UMediaObject image;

    protected BaseShareContent(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public void setShareContent(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage image) {
        this.image = image;
    }

    public void setShareMedia(UMediaObject media) {
        this.image = media;
    }
}
