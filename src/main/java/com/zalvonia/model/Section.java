/*
 * A Model holding one link or ad entry: link id, int link type, title, summary, a link string,
 * description and images. NewsSingleUnitFactory hands lists of these entries to the big-unit or
 * list-unit views.
 */
package com.zalvonia.model;

/**
 * A link or ad entry.
 */
public class Section extends Model {

	private static final long serialVersionUID = 1L;

	private String linkId;
	private String title;
	/**
	 * An int code that tells how the entry is opened; it is 0 until set.
	 */
	private int linkType;
	private String summary;
	private String link;
	/**
	 * description can be set but has no getter here, so views read only the title, summary, link
	 * and images.
	 */
	private String description;
	private ImageSet images;

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public String getLinkId() {
		return linkId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}

	public int getLinkType() {
		return linkType;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLink() {
		return link;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImages(ImageSet images) {
		this.images = images;
	}

	public ImageSet getImages() {
		return images;
	}
}
