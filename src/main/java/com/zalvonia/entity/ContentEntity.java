/*
 * Mutable record that DaoSession registers for ExhibitionEntityDao, which maps its 23 fields, in
 * declaration order, to the 23 columns of EXHIBITION_ENTITY. String fields map to nullable TEXT
 * columns, while the int, long, double and boolean fields map to NOT NULL columns and so always
 * carry a value. Adding, removing or reordering a field needs the same change in the DAO's
 * Properties, createTable, bindValues and readEntity, since they rely on the position of each
 * column.
 */
package com.zalvonia.entity;

/**
 * A stored exhibition; title is the row's image link id.
 */
public class ContentEntity {

    private String title;
    private String subtitle;
    private String category;
    private String summary;
    private String imageUrl;
    private String publishDate;
    private String source;
    /**
     * position and sortOrder are stored as INTEGER NOT NULL and stay 0 when not set.
     */
    private int position;
    private int sortOrder;
    private String linkUrl;
    private int type;
    private String author;
    private String content;
    /**
     * Stored in a REAL column through bindDouble and read back with getDouble.
     */
    private double rating;
    private String tag;
    /**
     * createTime and updateTime are stored as INTEGER NOT NULL; nothing in this class sets them,
     * so both stay 0 unless a caller does.
     */
    private long createTime;
    private long updateTime;
    private String extra;
    private String remark;
    private String path;
    private int count;
    /**
     * enabled and visible are written as 1 or 0, and any nonzero stored value reads back as true.
     */
    private boolean enabled;
    private boolean visible;

    /**
     * Leaves Strings null, numbers 0 and booleans false, which the DAO writes as NULL, 0 and 0.
     */
    public ContentEntity() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * ExhibitionEntityDao calls this getter by this name, so renaming it to isEnabled needs a
     * matching change there; the same holds for getVisible.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
