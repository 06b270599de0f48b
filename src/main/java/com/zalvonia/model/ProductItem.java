/*
 * Adds nothing to FeedItem; it only gives collected products their own serializable type.
 */
package com.zalvonia.model;

/**
 * A collected product.
 */
public class ProductItem extends FeedItem {

	private static final long serialVersionUID = 1L;
}
