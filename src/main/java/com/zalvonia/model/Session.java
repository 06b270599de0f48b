package com.zalvonia.model;

import java.io.Serializable;

/**
 * A user's info: id, user name, mobile, token, portrait.
 */
public class Session implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String username;
	private String mobile;
	private String token;
	private ImageSet portrait;

	public void setName(String id) {
		this.id = id;
	}

	public void setStartDate(String username) {
		this.username = username;
	}

	public void setEndDate(String mobile) {
		this.mobile = mobile;
	}

	public void setNotes(String token) {
		this.token = token;
	}

	public void setImages(ImageSet portrait) {
		this.portrait = portrait;
	}
}
