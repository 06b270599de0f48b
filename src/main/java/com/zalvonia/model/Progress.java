package com.zalvonia.model;

import java.io.Serializable;

/**
 * A forum schedule entry: id (kind), dates, subject (note), begin/end ms (sortKey/startedAt), description (label), address (status). Sorted by begin time.
 */
public class Progress implements Comparable<Progress>, Serializable {

	private static final long serialVersionUID = 1L;

	private String kind;
	private String title;
	private String owner;
	private String tag;
	private String note;
	private long sortKey;
	private long startedAt;
	private String label;
	private String status;

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getNote() {
		return note;
	}

	public void setSortKey(long sortKey) {
		this.sortKey = sortKey;
	}

	public long getSortKey() {
		return sortKey;
	}

	public void setStartedAt(long startedAt) {
		this.startedAt = startedAt;
	}

	public long getStartedAt() {
		return startedAt;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public int compareTo(Progress other) {
		return sortKey < other.sortKey ? -1 : (sortKey == other.sortKey ? 0 : 1);
	}
}
