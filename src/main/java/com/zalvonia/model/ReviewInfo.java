/*
 * A review entry whose link, text and image fields are set one by one. Only the title, description
 * and image can be read back here, and the image is returned by getLogo rather than getImage.
 */
package com.zalvonia.model;

import java.io.Serializable;

/**
 * A review entry of an exhibition.
 */
public class ReviewInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String linkId;
	/**
	 * An int code, 0 until set, with no getter in this class.
	 */
	private int linkType;
	private String title;
	private String summary;
	private String description;
	private String linkName;
	private String linkTypeName;
	/**
	 * imgId and image are set separately, and nothing here keeps them in step.
	 */
	private String imgId;
	private ImageSet image;

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public void setLinkType(int linkType) {
		this.linkType = linkType;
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

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public void setLinkTypeName(String linkTypeName) {
		this.linkTypeName = linkTypeName;
	}

	public void setImgId(String imgId) {
		this.imgId = imgId;
	}

	public void setImage(ImageSet image) {
		this.image = image;
	}

	/**
	 * Returns the same ImageSet that setImage stored, or null if none was set.
	 */
	public ImageSet getLogo() {
		return image;
	}
}
