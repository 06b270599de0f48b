/*
 * Holds a topic header as serializable state: an id, a title, a summary, a list of ImageSet images
 * and a list of Attachments. The id has a setter but no getter here. The lists are null until set
 * and are returned as the same instances.
 */
package com.zalvonia.model;

import java.io.Serializable;
import java.util.List;

/**
 * A topic's header: id, title, summary, images and tags.
 */
public class Gallery implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String summary;
	private List<ImageSet> images;
	private List<Attachment> attachments;

	public void setId(String id) {
		this.id = id;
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

	public void setImages(List<ImageSet> images) {
		this.images = images;
	}

	public List<ImageSet> getImages() {
		return images;
	}

	public void setAttachments(List<Attachment> attachments) {
		this.attachments = attachments;
	}

	public List<Attachment> getAttachments() {
		return attachments;
	}
}
