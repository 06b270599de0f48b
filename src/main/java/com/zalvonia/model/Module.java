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
	private List<Attachment> items;

	public void setName(String id) {
		this.id = id;
	}

	public String getName() {
		return id;
	}

	public void setCode(String title) {
		this.title = title;
	}

	public String getCode() {
		return title;
	}

	public void setDescription(String summary) {
		this.summary = summary;
	}

	public String getDescription() {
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
