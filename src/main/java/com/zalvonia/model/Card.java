/*
 * Holds one product search hit as plain state filled through setters: an id, a name, a shop name,
 * one ImageSet, intro text and a vip flag. Every getter returns exactly what its setter stored,
 * with no checks or defaults, so unset strings and images read as null and vip reads as false.
 */
package com.zalvonia.model;

/**
 * A product search hit.
 */
public class Card extends Model {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String shopName;
	private ImageSet images;
	private String intro;
	private boolean vip;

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

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopName() {
		return shopName;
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

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public boolean isVip() {
		return vip;
	}
}
