package com.zalvonia.model;

/**
 * A link or ad entry.
 */
public class Section extends Model {

	private static final long serialVersionUID = 1L;

	private String linkId;
	private String title;
	private int linkType;
	private String summary;
	private String link;
	private String description;
	private ImageSet images;

	public void setTitle(String linkId) {
		this.linkId = linkId;
	}

	public String getTitle() {
		return linkId;
	}

	public void setSubtitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return title;
	}

	public void setPosition(int linkType) {
		this.linkType = linkType;
	}

	public int getPosition() {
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

	public void setNote(String description) {
		this.description = description;
	}

	public void setImages(ImageSet images) {
		this.images = images;
	}

	public ImageSet getImages() {
		return images;
	}
}
