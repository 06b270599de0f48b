/*
 * Holds one dropdown row: an icon resource id, a title, detail text and the View.OnClickListener
 * to run on click, each stored and returned unchanged.
 */
package com.zalvonia.model;

import android.view.View;

/**
 * A row of the title bar's dropdown menu.
 */
public class MenuItem {

	private int iconRes;
	private String title;
	private String detail;
	/**
	 * Null until set, so the code that binds the row must handle a missing listener.
	 */
	private View.OnClickListener clickListener;

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public int getIconRes() {
		return iconRes;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public View.OnClickListener getClickListener() {
		return clickListener;
	}
}
