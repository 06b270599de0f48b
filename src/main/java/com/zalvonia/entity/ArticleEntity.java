/*
 * Mutable record that DaoSession registers for CategoryContentEntityDao, so that DAO reads and
 * writes rows as instances of this class. It is filled either field by field after the no-argument
 * constructor or all at once through the fourteen-argument constructor, and every field has a
 * getter and a setter.
 */
package com.zalvonia.entity;

/**
 * A stored category content item (CATEGORY_CONTENT_ENTITY); entityId is the row's image link id.
 */
public class ArticleEntity {

    private String entityId;
    private String conentId;
    /**
     * type and showType are plain ints, so an entity made with the no-argument constructor holds 0
     * in both rather than an unset marker.
     */
    private int type;
    private int showType;
    private String summary;
    private String title;
    private String pagerUrl;
    /**
     * A Boolean wrapper, unlike hasImg, so it can hold null; assigning getVip() to a boolean
     * unboxes it and throws NullPointerException when it is null.
     */
    private Boolean vip;
    private String shopName;
    private String tag;
    private String shareUrl;
    private boolean hasImg;
    private String categoryId;
    /**
     * A long that stays 0 when never set.
     */
    private long addTime;

    public ArticleEntity() {
    }

    /**
     * Arguments are assigned in the same order as the fields are declared. Nine of them are
     * Strings, so swapping two neighbours such as summary and title still compiles and silently
     * stores each in the other's field.
     */
    public ArticleEntity(String entityId, String conentId, int type, int showType, String summary, String title, String pagerUrl, Boolean vip, String shopName, String tag, String shareUrl, boolean hasImg, String categoryId, long addTime) {
        this.entityId = entityId;
        this.conentId = conentId;
        this.type = type;
        this.showType = showType;
        this.summary = summary;
        this.title = title;
        this.pagerUrl = pagerUrl;
        this.vip = vip;
        this.shopName = shopName;
        this.tag = tag;
        this.shareUrl = shareUrl;
        this.hasImg = hasImg;
        this.categoryId = categoryId;
        this.addTime = addTime;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getConentId() {
        return conentId;
    }

    public void setConentId(String conentId) {
        this.conentId = conentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPagerUrl() {
        return pagerUrl;
    }

    public void setPagerUrl(String pagerUrl) {
        this.pagerUrl = pagerUrl;
    }

    public Boolean getVip() {
        return vip;
    }

    public void setVip(Boolean vip) {
        this.vip = vip;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    public boolean getHasImg() {
        return hasImg;
    }

    public void setHasImg(boolean hasImg) {
        this.hasImg = hasImg;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
