/*
 * The result of a version check. AppUpdater compares version with the installed version, opens url
 * when the user chooses download, and joins items line by line as the release notes.
 */
package com.zalvonia.model;

import java.io.Serializable;
import java.util.List;

/**
 * A version check result: version, download URL and change lines (items).
 */
public class VersionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * success and errorCode are public fields, read and written directly without accessors.
	 */
	public boolean success;
	public int errorCode;
	private String version;
	private String url;
	private List<String> items;

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setItems(List<String> items) {
		this.items = items;
	}

	public List<String> getItems() {
		return items;
	}
}
