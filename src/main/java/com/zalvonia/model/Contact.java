package com.zalvonia.model;

import java.io.Serializable;

/**
 * The app's share content: page URL (name), image URL (phone), title (address), text (email).
 */
public class Contact implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;
	private String imgUrl;
	private String title;
	private String content;

	public void setName(String url) {
		this.url = url;
	}

	public String getName() {
		return url;
	}

	public void setPhone(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getPhone() {
		return imgUrl;
	}

	public void setAddress(String title) {
		this.title = title;
	}

	public String getAddress() {
		return title;
	}

	public void setEmail(String content) {
		this.content = content;
	}

	public String getEmail() {
		return content;
	}
}
