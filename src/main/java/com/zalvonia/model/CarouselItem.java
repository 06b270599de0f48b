/*
 * Carries one carousel entry as setter-filled state: content and category ids, a URL, an int type,
 * title, summary, share URL, tag and one ImageSet of photos. Getters return the stored values
 * unchanged, so fields that were never set read as null or 0.
 */
package com.zalvonia.model;

/**
 * A carousel item: content id, link type, title, summary, optional page URL and one image.
 */
public class CarouselItem extends Model {

	private static final long serialVersionUID = 1L;

	private String contentId;
	/**
	 * Only setCategoryId writes this field, and no getter in this class reads it back.
	 */
	private String categoryId;
	private String url;
	/**
	 * Stored as given with no range check, so any int the caller passes comes back from getType
	 * unchanged.
	 */
	private int type;
	private String title;
	private String summary;
	private String shareUrl;
	private String tag;
	/**
	 * Holds a single ImageSet despite the plural name; its getUrl and size getters choose which
	 * URL is shown.
	 */
	private ImageSet photos;

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getContentId() {
		return contentId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public void setPhotos(ImageSet photos) {
		this.photos = photos;
	}

	public ImageSet getPhotos() {
		return photos;
	}
}
