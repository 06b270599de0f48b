/*
 * Two-level place data: a Region owns a list of Area entries, and each Area has its own id and
 * name.
 */
package com.zalvonia.model;

import java.io.Serializable;
import java.util.List;

/**
 * A region: id, name and its areas.
 */
public class Region implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	/**
	 * Null until set, and stored without copying.
	 */
	private List<Area> areas;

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

	public void setAreas(List<Area> areas) {
		this.areas = areas;
	}

	public List<Area> getAreas() {
		return areas;
	}

	/** An area: id and name. */
	public class Area implements Serializable {

		/**
		 * Area is a non-static inner class, so every Area holds a hidden reference to an enclosing
		 * Region. An Area can only be created through a Region instance, and serializing an Area
		 * writes that Region too.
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
}
