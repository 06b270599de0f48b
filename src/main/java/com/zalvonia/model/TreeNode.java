package com.zalvonia.model;

import java.io.Serializable;
import java.util.List;

/**
 * A shop tag: id (label), name (key), level, child tags.
 */
public class TreeNode implements Serializable {

	private static final long serialVersionUID = 1L;

	private String label;
	private String key;
	private int depth;
	private boolean expanded;
	private List<TreeNode> children;

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public void setChildren(List<TreeNode> children) {
		this.children = children;
	}

	public List<TreeNode> getChildren() {
		return children;
	}
}
