/*
 * Bean for a morning diet entry with the same fields as the other diet entries, each exposed
 * through a getter and a setter: int fields, sign begin and end times, a cover image URL, a title
 * and sign info.
 */
package com.wt.wutang.main.entity;

public class MorningDiet {
	/**
	 * These fields are ints, not booleans; each reads 0 until set.
	 */
	private int hasMorningDiet;
	private int isMorningDietSign;
	private int dietId;
	private int enableSign;
	private int isShow;
	/**
	 * Times are stored as given, with no parsing or ordering check between the begin and end
	 * values.
	 */
	private String signBeginTime;
	private String signEndTime;
	private String coverImageUrl;
	private String title;
	private String signInfo;
	/**
	 * Defaults to 0 when never set; String fields default to null instead.
	 */
	private int signItem;

	public String getSignBeginTime() {
		return signBeginTime;
	}

	public void setSignBeginTime(String signBeginTime) {
		this.signBeginTime = signBeginTime;
	}

	public int getDietId() {
		return dietId;
	}

	public void setDietId(int dietId) {
		this.dietId = dietId;
	}

	public int getHasMorningDiet() {
		return hasMorningDiet;
	}

	public void setHasMorningDiet(int hasMorningDiet) {
		this.hasMorningDiet = hasMorningDiet;
	}

	public String getCoverImageUrl() {
		return coverImageUrl;
	}

	public void setCoverImageUrl(String coverImageUrl) {
		this.coverImageUrl = coverImageUrl;
	}

	public int getIsShow() {
		return isShow;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public int getEnableSign() {
		return enableSign;
	}

	public void setEnableSign(int enableSign) {
		this.enableSign = enableSign;
	}

	public String getSignEndTime() {
		return signEndTime;
	}

	public void setSignEndTime(String signEndTime) {
		this.signEndTime = signEndTime;
	}

	public int getIsMorningDietSign() {
		return isMorningDietSign;
	}

	public void setIsMorningDietSign(int isMorningDietSign) {
		this.isMorningDietSign = isMorningDietSign;
	}

	public String getSignInfo() {
		return signInfo;
	}

	public void setSignInfo(String signInfo) {
		this.signInfo = signInfo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getSignItem() {
		return signItem;
	}

	public void setSignItem(int signItem) {
		this.signItem = signItem;
	}
}
