package com.zalvonia.model;

import java.io.Serializable;
import java.util.List;

/**
 * A version check result: version (title), download URL (description), change lines (items).
 */
public class Playlist implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean success;
	public int errorCode;
	private String version;
	private String url;
	private List<String> items;

	public void setTitle(String version) {
		this.version = version;
	}

	public String getTitle() {
		return version;
	}

	public void setDescription(String url) {
		this.url = url;
	}

	public String getDescription() {
		return url;
	}

	public void setItems(List<String> items) {
		this.items = items;
	}

	public List<String> getItems() {
		return items;
	}
}
