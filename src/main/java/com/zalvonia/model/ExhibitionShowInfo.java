/*
 * Holds an exhibition's show figures and texts, all as strings: an id, visitor and exhibitor
 * counts, area, introduction, cost introduction, and the product and visitor scopes. Most getters
 * return a field under another name; for example, getDetailId returns id, getVisitorCount returns
 * countVisitor and getProductScope returns scopeProductExhibit.
 */
package com.zalvonia.model;

import java.io.Serializable;

/**
 * An exhibition's show figures, introduction and scopes.
 */
public class ExhibitionShowInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * The counts are strings, so they are shown as sent and are not parsed or checked as numbers
	 * here.
	 */
	private String countVisitor;
	private String countExhibitor;
	private String area;
	private String introduce;
	private String introduceCosts;
	private String scopeProductExhibit;
	private String scopeVisitor;

	public void setId(String id) {
		this.id = id;
	}

	public String getDetailId() {
		return id;
	}

	public void setCountVisitor(String countVisitor) {
		this.countVisitor = countVisitor;
	}

	public String getVisitorCount() {
		return countVisitor;
	}

	public void setCountExhibitor(String countExhibitor) {
		this.countExhibitor = countExhibitor;
	}

	public String getExhibitorCount() {
		return countExhibitor;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getArea() {
		return area;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduceCosts(String introduceCosts) {
		this.introduceCosts = introduceCosts;
	}

	public String getIntroduceCosts() {
		return introduceCosts;
	}

	public void setScopeProductExhibit(String scopeProductExhibit) {
		this.scopeProductExhibit = scopeProductExhibit;
	}

	public String getProductScope() {
		return scopeProductExhibit;
	}

	public void setScopeVisitor(String scopeVisitor) {
		this.scopeVisitor = scopeVisitor;
	}

	public String getVisitorScope() {
		return scopeVisitor;
	}
}
