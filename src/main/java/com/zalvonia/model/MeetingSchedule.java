/*
 * Holds one forum meeting entry with ids, date strings, subject, begin and end datetimes as longs,
 * description and address, and orders entries by datetimeBegin alone.
 */
package com.zalvonia.model;

import java.io.Serializable;

/**
 * A forum meeting schedule entry, sorted by begin time.
 */
public class MeetingSchedule implements Comparable<MeetingSchedule>, Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * dateBegin, dateEnd, meetingId and id are only written here, and sorting uses datetimeBegin,
	 * not the date strings.
	 */
	private String dateBegin;
	private String dateEnd;
	private String meetingId;
	private String subject;
	private long datetimeBegin;
	private long datetimeEnd;
	private String description;
	private String address;

	public void setId(String id) {
		this.id = id;
	}

	public void setDateBegin(String dateBegin) {
		this.dateBegin = dateBegin;
	}

	public void setDateEnd(String dateEnd) {
		this.dateEnd = dateEnd;
	}

	public void setMeetingId(String meetingId) {
		this.meetingId = meetingId;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSubject() {
		return subject;
	}

	public void setDatetimeBegin(long datetimeBegin) {
		this.datetimeBegin = datetimeBegin;
	}

	public long getDatetimeBegin() {
		return datetimeBegin;
	}

	public void setDatetimeEnd(long datetimeEnd) {
		this.datetimeEnd = datetimeEnd;
	}

	public long getDatetimeEnd() {
		return datetimeEnd;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	@Override
	public int compareTo(MeetingSchedule other) {
		// Compares the two longs directly instead of subtracting them, so values far apart cannot
		// overflow an int result. For example, begin 1000 against 2000 gives -1. Equal begins give
		// 0 even when subjects differ, so the sort decides the order of ties.
		return datetimeBegin < other.datetimeBegin ? -1 : (datetimeBegin == other.datetimeBegin ? 0 : 1);
	}
}
