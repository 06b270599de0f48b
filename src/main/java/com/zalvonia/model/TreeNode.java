/*
 * A node of a tag tree: children holds further TreeNodes, so the whole tree is walked by recursing
 * through getChildren.
 */
package com.zalvonia.model;

import java.io.Serializable;
import java.util.List;

/**
 * A shop tag: id, name, level, child tags.
 */
public class TreeNode implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	/**
	 * level can be set but not read here.
	 */
	private int level;
	/**
	 * hasChild is set separately from children, and nothing here checks that it matches whether
	 * children is null or empty.
	 */
	private boolean hasChild;
	private List<TreeNode> children;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setHasChild(boolean hasChild) {
		this.hasChild = hasChild;
	}

	public void setChildren(List<TreeNode> children) {
		this.children = children;
	}

	public List<TreeNode> getChildren() {
		return children;
	}
}
