/*
 * Requires implementers to supply a single getName that returns a string.
 */
package com.zalvonia.model;

/**
 * What Attachment tags are read as.
 */
public interface ExhibitionTag {

	String getName();
}
