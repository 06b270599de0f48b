/*
 * An empty serializable base type that lets list items of different kinds be passed around as one
 * type.
 */
package com.zalvonia.model;

import java.io.Serializable;

/**
 * Base of the list items that StringUtils.openLink opens.
 */
public abstract class Model implements Serializable {

	private static final long serialVersionUID = 1L;
}
