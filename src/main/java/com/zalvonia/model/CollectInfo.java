/*
 * Adds exhibition dates, a date flag and a hall name to a FeedItem and exposes them under other
 * getter names: getBeginTime, getEndTime, getState and getAddress return dateBegin, dateEnd,
 * findDateFlag and hallName unchanged.
 */
package com.zalvonia.model;

import java.util.List;

/**
 * A collected exhibition.
 */
public class CollectInfo extends FeedItem {

	private static final long serialVersionUID = 1L;

	private String dateBegin;
	private String dateEnd;
	private int findDateFlag;
	private String hallName;

	public void setDateBegin(String dateBegin) {
		this.dateBegin = dateBegin;
	}

	public String getBeginTime() {
		return dateBegin;
	}

	public void setDateEnd(String dateEnd) {
		this.dateEnd = dateEnd;
	}

	public String getEndTime() {
		return dateEnd;
	}

	public void setFindDateFlag(int findDateFlag) {
		this.findDateFlag = findDateFlag;
	}

	public int getState() {
		return findDateFlag;
	}

	public void setHallName(String hallName) {
		this.hallName = hallName;
	}

	public String getAddress() {
		return hallName;
	}

	/** The first tag's text, or null. */
	public String getType() {
		List<Attachment> tags = getTags();
		// Checks for null before isEmpty, so a record sent without tags or with an empty list
		// yields null instead of throwing; for example, tags [A, B] give A's name.
		return tags == null || tags.isEmpty() ? null : tags.get(0).getName();
	}
}
