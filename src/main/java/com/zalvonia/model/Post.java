/*
 * A node in a comment tree: each Post can hold a list of replies that are Posts themselves, so a
 * thread nests as deep as the data goes. Unlike MessageInfo, time is a long number rather than
 * text. shareUrl can be set but has no getter here. getPageUrl always returns null.
 */
package com.zalvonia.model;

import java.util.List;

/**
 * A comment and its replies.
 */
public class Post extends Model {

	private static final long serialVersionUID = 1L;

	private String id;
	private String linkId;
	private String comment;
	private boolean anonymous;
	/**
	 * A raw long, so callers choose the unit and the formatting; it is 0 until set.
	 */
	private long time;
	/**
	 * An int code from the data, 0 until set.
	 */
	private int targetType;
	private String shareUrl;
	private String userName;
	private String category;
	private ImageSet image;
	/**
	 * Null until set. A reply's own replies are not filled or checked here, so code that walks the
	 * tree must handle a null list at every level.
	 */
	private List<Post> replies;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public String getLinkId() {
		return linkId;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getComment() {
		return comment;
	}

	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}

	public boolean isAnonymous() {
		return anonymous;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public long getTime() {
		return time;
	}

	public void setTargetType(int targetType) {
		this.targetType = targetType;
	}

	public int getTargetType() {
		return targetType;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCategory() {
		return category;
	}

	public void setImage(ImageSet image) {
		this.image = image;
	}

	public ImageSet getImage() {
		return image;
	}

	public void setReplies(List<Post> replies) {
		this.replies = replies;
	}

	public List<Post> getReplies() {
		return replies;
	}

	/** Comments carry no page URL: openLink opens the commented item itself. */
	public String getPageUrl() {
		return null;
	}
}
