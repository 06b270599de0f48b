/*
 * Holds one schedule time slot: ids, begin and end times as strings, begin and end datetimes and
 * an added time as longs, and an event text. Only getTime, which returns datetimeBegin, and
 * getEvent, which returns scheduleEvent, read anything back; the other fields are only written
 * through their setters.
 */
package com.zalvonia.model;

import java.io.Serializable;

/**
 * A time slot of an exhibition's schedule.
 */
public class GroupItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String exhibitionShowId;
	private String timeBegin;
	private String timeEnd;
	private long datetimeBegin;
	private long datetimeEnd;
	private long timeAdded;
	private String scheduleEvent;

	public void setId(String id) {
		this.id = id;
	}

	public void setExhibitionShowId(String exhibitionShowId) {
		this.exhibitionShowId = exhibitionShowId;
	}

	public void setTimeBegin(String timeBegin) {
		this.timeBegin = timeBegin;
	}

	public void setTimeEnd(String timeEnd) {
		this.timeEnd = timeEnd;
	}

	public void setDatetimeBegin(long datetimeBegin) {
		this.datetimeBegin = datetimeBegin;
	}

	public long getTime() {
		return datetimeBegin;
	}

	public void setDatetimeEnd(long datetimeEnd) {
		this.datetimeEnd = datetimeEnd;
	}

	public void setTimeAdded(long timeAdded) {
		this.timeAdded = timeAdded;
	}

	public void setScheduleEvent(String scheduleEvent) {
		this.scheduleEvent = scheduleEvent;
	}

	public String getEvent() {
		return scheduleEvent;
	}
}
