// Stand-in for com.umeng.socialize.bean.SocializeEntity (Umeng share SDK): the entity a share reports back.
package com.umeng.socialize.bean;

public class SocializeEntity {

    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
