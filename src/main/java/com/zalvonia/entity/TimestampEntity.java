/*
 * Mutable bean for UpdateTimeEntityDao. name is the table's primary key and must be set before
 * writing; timestamp is a primitive long that defaults to 0.
 */
package com.zalvonia.entity;

/**
 * When a category was last loaded: name is the category id.
 */
public class TimestampEntity {

    private String name;
    private long timestamp;

    public TimestampEntity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
