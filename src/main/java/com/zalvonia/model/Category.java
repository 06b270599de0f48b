/*
 * Describes one news channel as serializable setter-filled state: an int id, a name, an index, a
 * count, an order id and an int selected value.
 */
package com.zalvonia.model;

import java.io.Serializable;

/**
 * A news channel.
 */
public class Category implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	/**
	 * index and count have setters but no getters here, so within this class they are only
	 * written.
	 */
	private int index;
	private int count;
	private int orderId;
	/**
	 * Kept as an int rather than a boolean; the class gives its values no meaning and returns
	 * whatever was set.
	 */
	private int selected;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public int getSelected() {
		return selected;
	}
}
