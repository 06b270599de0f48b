/*
 * Holds one message as plain serializable state filled through setters. Only title, content, time,
 * image and the new flag can be read back here, so id, link id, link type and page URL are stored
 * but not readable through this class. The time is kept as ready text rather than a number, so
 * callers format it before setting it.
 */
package com.zalvonia.model;

import java.io.Serializable;

/**
 * A message: id, title, text (content), link id, link type, page URL, time text, image, new flag.
 */
public class MessageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String content;
	private String linkId;
	private int linkType;
	private String pageUrl;
	private String time;
	private ImageSet image;
	/**
	 * A boolean field defaults to false, so a message counts as not new until setNew(true) is
	 * called.
	 */
	private boolean isNew;

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}

	public void setImage(ImageSet image) {
		this.image = image;
	}

	public ImageSet getImage() {
		return image;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public boolean isNew() {
		return isNew;
	}
}
