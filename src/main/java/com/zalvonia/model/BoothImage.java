/*
 * Serializable bean with setters only; nothing in the class reads its values back.
 */
package com.zalvonia.model;

import java.io.Serializable;

/**
 * A hall map image.
 */
public class BoothImage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private int width;
	private int height;
	private String description;
	private ImageSet image;
	/**
	 * image and hall serialize only if ImageSet and ExhibitionHall do. Otherwise, serializing a
	 * BoothImage with them set throws NotSerializableException.
	 */
	private ExhibitionHall hall;

	public void setId(String id) {
		this.id = id;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImage(ImageSet image) {
		this.image = image;
	}

	public void setHall(ExhibitionHall hall) {
		this.hall = hall;
	}
}
