/*
 * Holds one exhibition's detail as serializable state: id, name, begin date, a pre-order flag,
 * highlights, discount text, an int period, a logo ImageSet, an ExhibitionShowInfo, Attachment
 * tags, a hall and an optional rating. Several getters return a field under another name:
 * isOrderable returns preOrder, getRecommendReason returns highlights, getDiscount returns
 * discountInfo, getPeriodCount returns period and getDetail returns showInfo.
 */
package com.zalvonia.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An exhibition's detail, or a related exhibition.
 */
public class ExhibitionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A boxed Double, so a missing score stays null, and getRating reports that as 0.
	 */
	private Double ratingScore;
	private String id;
	private String name;
	private String dateBegin;
	private boolean preOrder;
	private String highlights;
	private String discountInfo;
	private int period;
	private ImageSet logo;
	private ExhibitionShowInfo showInfo;
	/**
	 * Starts as an empty list, so getTags never returns null until setTags is called;
	 * setTags(null) makes it return null.
	 */
	private List<Attachment> tags = new ArrayList<>();
	private ExhibitionHall hall;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setDateBegin(String dateBegin) {
		this.dateBegin = dateBegin;
	}

	public String getDateBegin() {
		return dateBegin;
	}

	public void setPreOrder(boolean preOrder) {
		this.preOrder = preOrder;
	}

	public boolean isOrderable() {
		return preOrder;
	}

	public void setHighlights(String highlights) {
		this.highlights = highlights;
	}

	public String getRecommendReason() {
		return highlights;
	}

	public void setDiscountInfo(String discountInfo) {
		this.discountInfo = discountInfo;
	}

	public String getDiscount() {
		return discountInfo;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public int getPeriodCount() {
		return period;
	}

	public void setLogo(ImageSet logo) {
		this.logo = logo;
	}

	public ImageSet getLogo() {
		return logo;
	}

	public void setShowInfo(ExhibitionShowInfo showInfo) {
		this.showInfo = showInfo;
	}

	public ExhibitionShowInfo getDetail() {
		return showInfo;
	}

	public void setTags(List<Attachment> tags) {
		this.tags = tags;
	}

	public List<Attachment> getTags() {
		return tags;
	}

	public void setHall(ExhibitionHall hall) {
		this.hall = hall;
	}

	public ExhibitionHall getHall() {
		return hall;
	}

	public void setRatingScore(Double ratingScore) {
		this.ratingScore = ratingScore;
	}

	/** The rating score, 0 when none was sent. */
	public double getRating() {
		// The value is unboxed only after the null check, so a null score cannot throw; a score of
		// 4.5 returns 4.5.
		return ratingScore == null ? 0 : ratingScore;
	}
}
