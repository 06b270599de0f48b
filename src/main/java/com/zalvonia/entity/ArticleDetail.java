/*
 * Holds one parsed news article as nine String fields. A caller builds it with the no-argument
 * constructor and fills it through setters, then reads title, source name, summary, publish date
 * and content back through getters.
 */
package com.zalvonia.entity;

/**
 * A news article as parsed for the detail screen.
 */
public class ArticleDetail {

    private String id;
    private String title;
    private String category;
    private String sourceName;
    private String sourceUrl;
    private String author;
    private String summary;
    /**
     * Kept as the text it was parsed from; nothing here parses or checks it as a date.
     */
    private String publishDate;
    private String content;

    /**
     * Leaves every field null until its setter is called.
     */
    public ArticleDetail() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
