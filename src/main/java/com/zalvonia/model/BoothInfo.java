/*
 * Serializable bean for one booth type. Its getters cover only charge, the current price, name and
 * description; every other field can only be set.
 */
package com.zalvonia.model;

import java.io.Serializable;

/**
 * A booth type of an exhibition.
 */
public class BoothInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	/**
	 * Prices are kept as strings, so no number format or arithmetic is applied here.
	 */
	private String charge;
	private String discountPrice;
	private String exhibitionId;
	private boolean inUse;
	private String name;
	/**
	 * timeAdd and timestamp are stored as raw longs; nothing here gives their unit.
	 */
	private long timeAdd;
	private long timestamp;
	private String description;

	public void setId(int id) {
		this.id = id;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public String getCharge() {
		return charge;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	/**
	 * Returns discountPrice, not charge; no getter is named after discountPrice.
	 */
	public String getNowPrice() {
		return discountPrice;
	}

	public void setExhibitionId(String exhibitionId) {
		this.exhibitionId = exhibitionId;
	}

	public void setInUse(boolean inUse) {
		this.inUse = inUse;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setTimeAdd(long timeAdd) {
		this.timeAdd = timeAdd;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
