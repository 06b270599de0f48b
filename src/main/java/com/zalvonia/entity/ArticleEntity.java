package com.zalvonia.entity;

/**
 * A stored category content item (CATEGORY_CONTENT_ENTITY); title is the row's image link id.
 */
public class ArticleEntity {

    private String title;
    private String url;
    private int sortOrder;
    private int pageCount;
    private String sourceName;
    private String sourceUrl;
    private String category;
    private Boolean favorite;
    private String summary;
    private String content;
    private String coverImage;
    private boolean read;
    private String note;
    private long savedAt;

    public ArticleEntity() {
    }

    public ArticleEntity(String title, String url, int sortOrder, int pageCount, String sourceName, String sourceUrl, String category, Boolean favorite, String summary, String content, String coverImage, boolean read, String note, long savedAt) {
        this.title = title;
        this.url = url;
        this.sortOrder = sortOrder;
        this.pageCount = pageCount;
        this.sourceName = sourceName;
        this.sourceUrl = sourceUrl;
        this.category = category;
        this.favorite = favorite;
        this.summary = summary;
        this.content = content;
        this.coverImage = coverImage;
        this.read = read;
        this.note = note;
        this.savedAt = savedAt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getSavedAt() {
        return savedAt;
    }

    public void setSavedAt(long savedAt) {
        this.savedAt = savedAt;
    }
}
