/*
 * Pairs a month key with the Lesson entries that fall in it, using the same yyyy-MM form that
 * DateUtil.formatDate produces.
 */
package com.zalvonia.model;

import java.io.Serializable;
import java.util.List;

/**
 * The exhibitions of one month ("yyyy-MM").
 */
public class MonthGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private String yearMonth;
	/**
	 * Null until set; nothing here checks that the lessons really belong to yearMonth.
	 */
	private List<Lesson> items;

	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}

	public String getYearMonth() {
		return yearMonth;
	}

	public void setItems(List<Lesson> items) {
		this.items = items;
	}

	public List<Lesson> getItems() {
		return items;
	}
}
