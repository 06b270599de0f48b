/*
 * Serializable bean that implements ExhibitionTag; both fields may be null and are set one by one.
 */
package com.zalvonia.model;

import java.io.Serializable;

/**
 * A tag: its id and the name shown.
 */
public class Attachment implements ExhibitionTag, Serializable {

	/**
	 * A fixed version number, so serialized instances stay compatible while the fields are
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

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
}
