/*
 * Holds one forum with an id, a begin date, a name, its MeetingSchedule list and a hall, plus an
 * optional begin time in milliseconds.
 */
package com.zalvonia.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A forum (meeting) of an exhibition and its schedule.
 */
public class ForumInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so an absent begin time stays null; getBeginTime turns that into 0.
	 */
	private Long beginTime;
	private String id;
	private String dateBegin;
	private String name;
	/**
	 * Starts empty, so getSchedules never returns null until setSchedules replaces the list. The
	 * list is returned as stored, and the compareTo of MeetingSchedule lets callers sort it by
	 * begin time.
	 */
	private List<MeetingSchedule> schedules = new ArrayList<>();
	private ExhibitionHall hall;

	public void setId(String id) {
		this.id = id;
	}

	public void setDateBegin(String dateBegin) {
		this.dateBegin = dateBegin;
	}

	public String getBeginDate() {
		return dateBegin;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setSchedules(List<MeetingSchedule> schedules) {
		this.schedules = schedules;
	}

	public List<MeetingSchedule> getSchedules() {
		return schedules;
	}

	public void setHall(ExhibitionHall hall) {
		this.hall = hall;
	}

	public ExhibitionHall getHall() {
		return hall;
	}

	public void setBeginTime(Long beginTime) {
		this.beginTime = beginTime;
	}

	/** Start time in ms, 0 when none was sent. */
	public long getBeginTime() {
		return beginTime == null ? 0 : beginTime;
	}
}
