/*
 * Adds nothing to FeedItem; it only gives collected articles their own serializable type.
 */
package com.zalvonia.model;

/**
 * A collected article.
 */
public class NewsItem extends FeedItem {

	private static final long serialVersionUID = 1L;
}
