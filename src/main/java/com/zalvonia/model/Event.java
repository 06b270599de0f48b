/*
 * Holds one news list item as setter-filled state: ids, title, summary, an int link type and an
 * int show type, page and share URLs, a tag, a shop name, a vip flag, lists of ImageSet photos and
 * Attachments, and a read flag. Getters return the stored values unchanged. The lists are kept by
 * reference, so changes made to a list after setPhotos or setAttachments show through the getters.
 */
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
	/**
	 * type and showType are separate ints, and nothing here checks their range or ties one to the
	 * other.
	 */
	private int type;
	private int showType;
	private String pageUrl;
	private String shareUrl;
	private String tag;
	private String shopName;
	private boolean vip;
	/**
	 * Null until set, so callers that read photos or attachments must handle a null list.
	 */
	private List<ImageSet> photos;
	private List<Attachment> attachments;
	/**
	 * Defaults to false, and setRead is the only way it changes in this class.
	 */
	private boolean read;

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getContentId() {
		return contentId;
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

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public int getShowType() {
		return showType;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getPageUrl() {
		return pageUrl;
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

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopName() {
		return shopName;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public boolean isVip() {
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

	public void setRead(boolean read) {
		this.read = read;
	}

	public boolean isRead() {
		return read;
	}
}
