/*
 * Carries every field of an uploaded product as getter and setter pairs, with no logic between
 * them. All fields except id are text, so values that look numeric, such as price, size, sales
 * distance or longevity, are kept exactly as given and any parsing is left to callers. timeAdd
 * likewise holds an already formatted time, not a timestamp, so sorting by it compares text.
 */
package com.zalvonia.model;

import java.io.Serializable;

/**
 * A product the user uploaded (id, name, sales area, specs, price...; timeAdd as text).
 */
public class MyProduct implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike the String ids of the other model types this id is an int, and it reads 0 until set.
	 */
	private int id;
	private String name;
	private String referrer;
	private String organName;
	private String organIntro;
	/**
	 * Stored as given; no format or length check is made here.
	 */
	private String phone;
	private String salesArea;
	private String salesDistance;
	private String technical;
	private String brand;
	private String specs;
	private String size;
	private String projectCase;
	/**
	 * Free text: no currency, number format or range is enforced, so "" or a phrase is kept as it
	 * is.
	 */
	private String price;
	private String install;
	private String maintain;
	/**
	 * Text as given, with no unit attached by this class.
	 */
	private String longevity;
	private String approachTime;
	private String afterSale;
	private String honor;
	private String nationalStandard;
	/**
	 * One text value; any structure inside it is up to the code that writes and reads it.
	 */
	private String parameter;
	/**
	 * Formatted text rather than a number, so nothing here can compare or order two products by
	 * time.
	 */
	private String timeAdd;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	public String getReferrer() {
		return referrer;
	}

	public void setOrganName(String organName) {
		this.organName = organName;
	}

	public String getOrganName() {
		return organName;
	}

	public void setOrganIntro(String organIntro) {
		this.organIntro = organIntro;
	}

	public String getOrganIntro() {
		return organIntro;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setSalesArea(String salesArea) {
		this.salesArea = salesArea;
	}

	public String getSalesArea() {
		return salesArea;
	}

	public void setSalesDistance(String salesDistance) {
		this.salesDistance = salesDistance;
	}

	public String getSalesDistance() {
		return salesDistance;
	}

	public void setTechnical(String technical) {
		this.technical = technical;
	}

	public String getTechnical() {
		return technical;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getBrand() {
		return brand;
	}

	public void setSpecs(String specs) {
		this.specs = specs;
	}

	public String getSpecs() {
		return specs;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getSize() {
		return size;
	}

	public void setProjectCase(String projectCase) {
		this.projectCase = projectCase;
	}

	public String getProjectCase() {
		return projectCase;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice() {
		return price;
	}

	public void setInstall(String install) {
		this.install = install;
	}

	public String getInstall() {
		return install;
	}

	public void setMaintain(String maintain) {
		this.maintain = maintain;
	}

	public String getMaintain() {
		return maintain;
	}

	public void setLongevity(String longevity) {
		this.longevity = longevity;
	}

	public String getLongevity() {
		return longevity;
	}

	public void setApproachTime(String approachTime) {
		this.approachTime = approachTime;
	}

	public String getApproachTime() {
		return approachTime;
	}

	public void setAfterSale(String afterSale) {
		this.afterSale = afterSale;
	}

	public String getAfterSale() {
		return afterSale;
	}

	public void setHonor(String honor) {
		this.honor = honor;
	}

	public String getHonor() {
		return honor;
	}

	public void setNationalStandard(String nationalStandard) {
		this.nationalStandard = nationalStandard;
	}

	public String getNationalStandard() {
		return nationalStandard;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	public String getParameter() {
		return parameter;
	}

	public void setTimeAdd(String timeAdd) {
		this.timeAdd = timeAdd;
	}

	public String getTimeAdd() {
		return timeAdd;
	}
}
