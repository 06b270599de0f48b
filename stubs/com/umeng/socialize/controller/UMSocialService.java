// Stand-in for com.umeng.socialize.controller.UMSocialService (Umeng share SDK).
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.EnumMap;
import java.util.Map;

/** No network: a share is kept in lastShare/lastPlatform and reported to the listener as done. */
public class UMSocialService {

    /** The content and platform of the latest share, for whoever needs to read what was sent. */
    public static BaseShareContent lastShare;
    public static SHARE_MEDIA lastPlatform;

    private final String descriptor;
    private final Map<SHARE_MEDIA, BaseShareContent> contents = new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);
    private final SocializeConfig config = new SocializeConfig();

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    /** Sets the content shared to the platform the content is made for. */
    public void setShareMedia(BaseShareContent content) {
        contents.put(content.platform, content);
    }

    /** Shares the content set for the platform and reports the result to listener. */
    public void postShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        lastShare = contents.get(platform);
        lastPlatform = platform;
        // Every share reports 200 here, even when no content was set for the platform, in which
        // case lastShare becomes null; the Umeng SDK sends the share and reports the result code
        // it gets back.
        listener.onComplete(platform, 200, new SocializeEntity(descriptor));
    }

    public SocializeConfig getConfig() {
        return config;
    }
}
