/*
 * A serializable Model holding a related entry's link id, int link type, source, publish text,
 * title, summary and image, all through plain getter and setter pairs. Because it extends Model,
 * it can be handed to the same opening code as other list items. publishText is display text, not
 * a timestamp.
 */
package com.zalvonia.model;

/**
 * A related news or product entry.
 */
public class NewsItem2 extends Model {

	private static final long serialVersionUID = 1L;

	private String linkId;
	/**
	 * An int code whose values are given by the data that fills it; it reads 0 until set.
	 */
	private int linkType;
	private String newsSource;
	private String publishText;
	private String title;
	private String summary;
	private ImageSet image;

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public String getLinkId() {
		return linkId;
	}

	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}

	public int getLinkType() {
		return linkType;
	}

	public void setNewsSource(String newsSource) {
		this.newsSource = newsSource;
	}

	public String getNewsSource() {
		return newsSource;
	}

	public void setPublishText(String publishText) {
		this.publishText = publishText;
	}

	public String getPublishText() {
		return publishText;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}

	public void setImage(ImageSet image) {
		this.image = image;
	}

	public ImageSet getImage() {
		return image;
	}
}
