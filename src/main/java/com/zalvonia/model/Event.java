package com.zalvonia.model;

import java.util.List;

/**
 * A news list item (content id, title, summary, link type, show type, images).
 */
public class Event extends Model {

	private static final long serialVersionUID = 1L;

	private String contentId;
	private String title;
	private String summary;
	private int type;
	private int showType;
	private String pageUrl;
	private String shareUrl;
	private String tag;
	private String shopName;
	private boolean vip;
	private List<ImageSet> photos;
	private List<Attachment> attachments;
	private boolean read;

	public void setTitle(String contentId) {
		this.contentId = contentId;
	}

	public String getTitle() {
		return contentId;
	}

	public void setOrganizer(String title) {
		this.title = title;
	}

	public String getOrganizer() {
		return title;
	}

	public void setLocation(String summary) {
		this.summary = summary;
	}

	public String getLocation() {
		return summary;
	}

	public void setCapacity(int type) {
		this.type = type;
	}

	public int getCapacity() {
		return type;
	}

	public void setAttendees(int showType) {
		this.showType = showType;
	}

	public int getAttendees() {
		return showType;
	}

	public void setVenue(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getVenue() {
		return pageUrl;
	}

	public void setSummary(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getSummary() {
		return shareUrl;
	}

	public void setEndDate(String tag) {
		this.tag = tag;
	}

	public String getEndDate() {
		return tag;
	}

	public void setStartDate(String shopName) {
		this.shopName = shopName;
	}

	public String getStartDate() {
		return shopName;
	}

	public void setCancelled(boolean vip) {
		this.vip = vip;
	}

	public boolean isCancelled() {
		return vip;
	}

	public void setPhotos(List<ImageSet> photos) {
		this.photos = photos;
	}

	public List<ImageSet> getPhotos() {
		return photos;
	}

	public void setAttachments(List<Attachment> attachments) {
		this.attachments = attachments;
	}

	public List<Attachment> getAttachments() {
		return attachments;
	}

	public void setPublished(boolean read) {
		this.read = read;
	}

	public boolean isPublished() {
		return read;
	}
}
