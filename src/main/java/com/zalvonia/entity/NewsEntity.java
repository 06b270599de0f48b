/*
 * Mutable bean for one carousel item. It is built either field by field, starting from the empty
 * constructor, or all at once through the nine-argument constructor. No field is checked, so any
 * of them may stay null.
 */
package com.zalvonia.entity;

/**
 * A stored carousel item (CAROUSEL_ENTITY).
 */
public class NewsEntity {

    private String entityId;
    private String carouselId;
    private String title;
    private String summary;
    private String categoryId;
    private String url;
    /**
     * type is a boxed Integer, so it may be null, and unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer type;
    private String tag;
    private String shareUrl;

    public NewsEntity() {
    }

    /**
     * Arguments go straight into the fields in declaration order. Seven of them are Strings, so
     * swapping two neighbours such as url and tag still compiles and stores each value in the
     * wrong field.
     */
    public NewsEntity(String entityId, String carouselId, String title, String summary, String categoryId, String url, Integer type, String tag, String shareUrl) {
        this.entityId = entityId;
        this.carouselId = carouselId;
        this.title = title;
        this.summary = summary;
        this.categoryId = categoryId;
        this.url = url;
        this.type = type;
        this.tag = tag;
        this.shareUrl = shareUrl;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getCarouselId() {
        return carouselId;
    }

    public void setCarouselId(String carouselId) {
        this.carouselId = carouselId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
