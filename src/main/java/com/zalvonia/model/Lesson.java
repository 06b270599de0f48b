/*
 * Holds one exhibition list row as setter-filled state: content id, share and page URLs, a read
 * flag, show and link types, title, summary, images and tags, begin and end dates with a date
 * flag, city, honor, tag, rating, a recommend flag, start and end times as longs, a year-month
 * string, a week number, discount text and a hall name. Every getter returns its field unchanged
 * with no derived values, so rows sent without a field read back as null, 0, 0.0 or false.
 */
package com.zalvonia.model;

import java.util.List;

/**
 * An exhibition list row.
 */
public class Lesson extends Model {

	private static final long serialVersionUID = 1L;

	private String contentId;
	private String shareUrl;
	private boolean read;
	private int showType;
	private String title;
	private String pageUrl;
	private int type;
	private String summary;
	/**
	 * Null until set, and returned as the same list instance that was stored.
	 */
	private List<ImageSet> images;
	/**
	 * tags has a setter but no getter in this class, so it is only written here.
	 */
	private List<Attachment> tags;
	/**
	 * Dates are kept as the strings sent, beside the long startTime and endTime; nothing here
	 * keeps the two forms in step.
	 */
	private String dateBegin;
	private String dateEnd;
	/**
	 * An int flag that getDateFlag returns unchanged; this class defines no values for it.
	 */
	private int dateFlag;
	private String cityName;
	private String honor;
	private String tag;
	/**
	 * A primitive double, so a row without a rating reads 0.0, the same value
	 * ExhibitionInfo.getRating reports for a missing score.
	 */
	private double rating;
	private boolean recommend;
	private long startTime;
	private long endTime;
	/**
	 * yearMonth and weekNumber are stored as given and are not computed from startTime here.
	 */
	private String yearMonth;
	private int weekNumber;
	private String discountInfo;
	private String hallName;

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getContentId() {
		return contentId;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public boolean isRead() {
		return read;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public int getShowType() {
		return showType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}

	public void setImages(List<ImageSet> images) {
		this.images = images;
	}

	public List<ImageSet> getImages() {
		return images;
	}

	public void setTags(List<Attachment> tags) {
		this.tags = tags;
	}

	public void setDateBegin(String dateBegin) {
		this.dateBegin = dateBegin;
	}

	public String getDateBegin() {
		return dateBegin;
	}

	public void setDateEnd(String dateEnd) {
		this.dateEnd = dateEnd;
	}

	public String getDateEnd() {
		return dateEnd;
	}

	public void setDateFlag(int dateFlag) {
		this.dateFlag = dateFlag;
	}

	public int getDateFlag() {
		return dateFlag;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setHonor(String honor) {
		this.honor = honor;
	}

	public String getHonor() {
		return honor;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public void setRating(double rating) {
		this.rating = rating;
	}

	public double getRating() {
		return rating;
	}

	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}

	public boolean isRecommend() {
		return recommend;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}

	public String getYearMonth() {
		return yearMonth;
	}

	public void setWeekNumber(int weekNumber) {
		this.weekNumber = weekNumber;
	}

	public int getWeekNumber() {
		return weekNumber;
	}

	public void setDiscountInfo(String discountInfo) {
		this.discountInfo = discountInfo;
	}

	public String getDiscountInfo() {
		return discountInfo;
	}

	public void setHallName(String hallName) {
		this.hallName = hallName;
	}

	public String getHallName() {
		return hallName;
	}
}
