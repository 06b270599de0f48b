/*
 * Mutable bean for one read-state row. ReadStatusDao copies it field for field to and from
 * READ_STATUS.
 */
package com.zalvonia.entity;

/**
 * An item marked read: name within the list url.
 */
public class ReadRecordEntity {

    /**
     * read and time are primitives, so a new bean holds false and 0 until set, and the table
     * stores both as NOT NULL integers.
     */
    private boolean read;
    private long time;
    private String url;
    private String name;

    public ReadRecordEntity() {
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
