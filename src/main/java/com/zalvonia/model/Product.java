package com.zalvonia.model;

import java.io.Serializable;

/**
 * A message: id (name), title (brand), text (sku), link id (description), link type (quantity), link (category), time (barcode), image, unread (inStock).
 */
public class Product implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String brand;
	private String sku;
	private String description;
	private int quantity;
	private String category;
	private String barcode;
	private ImageSet image;
	private boolean inStock;

	public void setName(String name) {
		this.name = name;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getBrand() {
		return brand;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setImage(ImageSet image) {
		this.image = image;
	}

	public ImageSet getImage() {
		return image;
	}

	public void setInStock(boolean inStock) {
		this.inStock = inStock;
	}

	public boolean isInStock() {
		return inStock;
	}
}
