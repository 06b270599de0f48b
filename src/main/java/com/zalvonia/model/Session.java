/*
 * Collects a signed-in user's id, name, mobile number, token and portrait through setters only.
 * The class has no getters, so the values travel only as the serialized object or through code
 * that reaches the fields directly.
 */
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

	public void setId(String id) {
		this.id = id;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setPortrait(ImageSet portrait) {
		this.portrait = portrait;
	}
}
