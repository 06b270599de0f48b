/*
 * Holds one image size entry. getType returns hexName and getPath returns location, while width,
 * height and description are only stored.
 */
package com.zalvonia.model;

import java.io.Serializable;

/**
 * One image size: its type (L, CL, CM, CS) and path segment.
 */
public class ImagePath implements Serializable {

	private static final long serialVersionUID = 1L;

	private int width;
	private int height;
	private String description;
	/**
	 * This is the value getType returns, so the size type is kept in this field.
	 */
	private String hexName;
	private String location;

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHexName(String hexName) {
		this.hexName = hexName;
	}

	public String getType() {
		return hexName;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getPath() {
		return location;
	}
}
