/*
 * Decides which URL to use for an image. getSource and getUrl choose between an explicit source,
 * the full URL and the large size. Each size getter goes through sizePath, which prefers a path
 * set for that size, then builds one through UrlBuilder from basePath, or falls back to the full
 * URL when no basePath is set.
 */
package com.zalvonia.model;

import java.io.Serializable;

import com.zalvonia.util.UrlBuilder;

/**
 * An image: id, full URL, path on the image host (basePath) and the URLs of its
 * sizes. A size not set is built from basePath and the stored path of that size.
 */
public class ImageSet implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String fullUrl;
	private String basePath;
	private String thumbnailPath;
	private String mediumPath;
	private String smallPath;
	private String largePath;
	private String source;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setFullUrl(String fullUrl) {
		this.fullUrl = fullUrl;
	}

	public String getFullUrl() {
		return fullUrl;
	}

	public void setBasePath(String basePath) {
		this.basePath = basePath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public String getThumbnailPath() {
		return sizePath(thumbnailPath, "image_cl_path");
	}

	public void setMediumPath(String mediumPath) {
		this.mediumPath = mediumPath;
	}

	public String getMediumPath() {
		return sizePath(mediumPath, "image_cm_path");
	}

	public void setSmallPath(String smallPath) {
		this.smallPath = smallPath;
	}

	public String getSmallPath() {
		return sizePath(smallPath, "image_CS_path");
	}

	public void setLargePath(String largePath) {
		this.largePath = largePath;
	}

	public String getLargePath() {
		return sizePath(largePath, "image_l_path");
	}

	public void setSource(String source) {
		this.source = source;
	}

	/** The original image: as set, else the full URL, else the large size. */
	public String getSource() {
		if (source != null) {
			return source;
		}
		// A blank full URL (null or whitespace only) counts as missing; for example, fullUrl " "
		// with no source returns getLargePath().
		return isBlank(fullUrl) ? getLargePath() : fullUrl;
	}

	/** The URL to show: the full URL, else the large size, else the source; never null. */
	public String getUrl() {
		String url = isBlank(fullUrl) ? getLargePath() : fullUrl;
		// getLargePath can still be null when no large path, basePath or fullUrl is set, so source
		// is the last fallback.
		if (url == null) {
			url = source;
		}
		// Returns an empty string rather than null, so callers can use the result directly.
		return url == null ? "" : url;
	}

	private String sizePath(String path, String key) {
		if (path != null) {
			return path;
		}
		// Without a basePath no URL is built, and fullUrl is returned even if it is null or blank.
		if (basePath == null) {
			return fullUrl;
		}
		// Passes the size key and basePath to the shared UrlBuilder instance; for example,
		// getMediumPath with no mediumPath but with basePath set asks it to build with
		// image_cm_path.
		return UrlBuilder.getInstance().buildImageUrl(key, basePath);
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}
}
