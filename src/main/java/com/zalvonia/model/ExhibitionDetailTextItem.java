/*
 * Holds one text entry of an exhibition. getText returns the name field, while the ids and the
 * long timeAdded are only stored, because this class has no getters for them.
 */
package com.zalvonia.model;

import java.io.Serializable;

/**
 * A news title of an exhibition.
 */
public class ExhibitionDetailTextItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String exhibitionId;
	private String name;
	private long timeAdded;

	public void setId(String id) {
		this.id = id;
	}

	public void setExhibitionId(String exhibitionId) {
		this.exhibitionId = exhibitionId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getText() {
		return name;
	}

	public void setTimeAdded(long timeAdded) {
		this.timeAdded = timeAdded;
	}
}
