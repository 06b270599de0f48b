// Stand-in for com.umeng.socialize.media.UMediaObject (Umeng share SDK): media attached to a share.
package com.umeng.socialize.media;

public abstract class UMediaObject {
}
