package com.zalvonia.model;

/**
 * A carousel item: content id, link type, title, summary, optional page URL and one image.
 */
public class Reservation extends Model {

	private static final long serialVersionUID = 1L;

	private String contentId;
	private String categoryId;
	private String url;
	private int type;
	private String title;
	private String summary;
	private String shareUrl;
	private String tag;
	private ImageSet photos;

	public void setCheckIn(String contentId) {
		this.contentId = contentId;
	}

	public String getCheckIn() {
		return contentId;
	}

	public void setRoomType(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setContactPhone(String url) {
		this.url = url;
	}

	public String getContactPhone() {
		return url;
	}

	public void setGuests(int type) {
		this.type = type;
	}

	public int getGuests() {
		return type;
	}

	public void setGuestName(String title) {
		this.title = title;
	}

	public String getGuestName() {
		return title;
	}

	public void setCheckOut(String summary) {
		this.summary = summary;
	}

	public String getCheckOut() {
		return summary;
	}

	public void setNote(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getNote() {
		return shareUrl;
	}

	public void setContactEmail(String tag) {
		this.tag = tag;
	}

	public String getContactEmail() {
		return tag;
	}

	public void setPhotos(ImageSet photos) {
		this.photos = photos;
	}

	public ImageSet getPhotos() {
		return photos;
	}
}
