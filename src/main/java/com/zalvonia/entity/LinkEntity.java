/*
 * Plain bean with an empty constructor and a getter and setter per field. It holds a key, a url
 * and an icon, all strings that may be null; nothing here checks them.
 */
package com.zalvonia.entity;

/**
 * Links a content id (url) to an image id (icon).
 */
public class LinkEntity {

    private String key;
    private String url;
    private String icon;

    public LinkEntity() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
