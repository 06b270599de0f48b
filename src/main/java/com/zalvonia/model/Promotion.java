/*
 * Holds a company hit's id, name, image set and intro text through getter and setter pairs, plus a
 * visible flag that can only be read.
 */
package com.zalvonia.model;

import java.io.Serializable;

/**
 * A company search hit.
 */
public class Promotion implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private ImageSet images;
	private String intro;
	/**
	 * There is no setter in this class, so as a boolean field it reads false unless it is filled
	 * another way, such as by deserialization.
	 */
	private boolean visible;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setImages(ImageSet images) {
		this.images = images;
	}

	public ImageSet getImages() {
		return images;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getIntro() {
		return intro;
	}

	public boolean isVisible() {
		return visible;
	}
}
