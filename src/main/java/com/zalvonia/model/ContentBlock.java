/*
 * Pairs an int block type with its text; the object is immutable once built because there are no
 * setters.
 */
package com.zalvonia.model;

import java.io.Serializable;

/**
 * A block of an article: text (type 0, its HTML) or image (type 1, its src).
 */
public class ContentBlock implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * ContentParser writes 0 here for text blocks and 1 for image blocks.
	 */
	private int type;
	private String text;

	public ContentBlock(int type, String text) {
		this.type = type;
		this.text = text;
	}

	public int getType() {
		return type;
	}

	public String getText() {
		return text;
	}
}
