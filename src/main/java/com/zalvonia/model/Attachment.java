package com.zalvonia.model;

import java.io.Serializable;

/**
 * A tag: its id and the text shown.
 */
public class Attachment implements ExhibitionTag, Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String icon;

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon() {
		return icon;
	}
}
