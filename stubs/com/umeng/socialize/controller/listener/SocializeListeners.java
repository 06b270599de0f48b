// Stand-in for com.umeng.socialize.controller.listener.SocializeListeners (Umeng share SDK callbacks).
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

    public interface SnsPostListener {

        void onStart();

        /** eCode 200 is success, -101 not authorised. */
        void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
    }
}
