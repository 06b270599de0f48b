/*
 * A serializable data holder for an id, a title, a summary, an image set and a list of Attachment
 * items, filled through setters and read back through getters.
 */
package com.zalvonia.model;

import java.util.List;

/**
 * A news search hit.
 */
public class Module extends Model {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String summary;
	private ImageSet images;
	/**
	 * setItems stores the caller's list itself and makes no copy, so later changes to that list
	 * show here; it is null until set.
	 */
	private List<Attachment> items;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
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

	public void setImages(ImageSet images) {
		this.images = images;
	}

	public ImageSet getImages() {
		return images;
	}

	public void setItems(List<Attachment> items) {
		this.items = items;
	}

	public List<Attachment> getItems() {
		return items;
	}
}
