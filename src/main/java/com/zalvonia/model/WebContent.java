/*
 * Four text fields, page URL, image URL, title and content, each with a getter and setter. The
 * same object serves both as web content to show and as the content to share.
 */
package com.zalvonia.model;

import java.io.Serializable;

/**
 * A web content entry, also the app's share content: page URL, image URL, title and text.
 */
public class WebContent implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;
	/**
	 * A plain URL string, not an ImageSet like the other model types use.
	 */
	private String imgUrl;
	private String title;
	private String content;

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
