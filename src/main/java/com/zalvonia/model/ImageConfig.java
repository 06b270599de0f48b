/*
 * Holds the image host base path and the list of ImagePath sizes. setImageSizes stores the list
 * that getPaths returns, and getBasePath returns uploadUrl.
 */
package com.zalvonia.model;

import java.io.Serializable;
import java.util.List;

/**
 * The image host and the path segment of each image size.
 */
public class ImageConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Public fields that callers set and read directly, with no accessors.
	 */
	public boolean success;
	public int resultCode;
	private String uploadUrl;
	private List<ImagePath> paths;

	public void setUploadUrl(String uploadUrl) {
		this.uploadUrl = uploadUrl;
	}

	public String getBasePath() {
		return uploadUrl;
	}

	public void setImageSizes(List<ImagePath> paths) {
		this.paths = paths;
	}

	public List<ImagePath> getPaths() {
		return paths;
	}
}
