/*
 * Serves as the abstract base for collect records such as CollectInfo and Company. It holds the
 * record id, the collected item's link id and name, an ImageSet, a summary, page and share URLs,
 * and Attachment tags. getTitle returns linkName and getLink returns pageUrl, while id and
 * shareUrl are stored but have no getter here.
 */
package com.zalvonia.model;

import java.util.List;

/**
 * A favourite (collect) record: its id, the collected item's id, name, image and links.
 */
public abstract class FeedItem extends Model {

	private static final long serialVersionUID = 1L;

	private String id;
	private String linkId;
	private String linkName;
	private ImageSet image;
	private String summary;
	private String pageUrl;
	private String shareUrl;
	/**
	 * Null until setTags is called; CollectInfo.getType checks for that before reading the first
	 * tag.
	 */
	private List<Attachment> tags;

	public void setId(String id) {
		this.id = id;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public String getLinkId() {
		return linkId;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getTitle() {
		return linkName;
	}

	public void setImage(ImageSet image) {
		this.image = image;
	}

	public ImageSet getImage() {
		return image;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getLink() {
		return pageUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setTags(List<Attachment> tags) {
		this.tags = tags;
	}

	public List<Attachment> getTags() {
		return tags;
	}
}
