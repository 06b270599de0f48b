/*
 * Marks a collected company; it adds no state to FeedItem, only a serial version id.
 */
package com.zalvonia.model;

/**
 * A collected company.
 */
public class Company extends FeedItem {

	private static final long serialVersionUID = 1L;
}
