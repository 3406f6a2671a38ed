/*
 * Bean for a morning-up diet entry with the same field layout as the morning and evening diet
 * entries, each exposed through a getter and a setter: int fields, sign begin and end times, a
 * cover image URL, a title and sign info.
 */
package com.wt.wutang.main.entity;

public class MorningUpDiet {
	/**
	 * These fields are ints, not booleans, so a value that was never set reads 0.
	 */
	private int hasMorningUpDiet;
	private int isMorningUpDietSign;
	private int dietId;
	private int enableSign;
	private int isShow;
	/**
	 * Both times are plain strings and are stored as given, without parsing or an ordering check.
	 */
	private String signBeginTime;
	private String signEndTime;
	private String coverImageUrl;
	private String title;
	private String signInfo;
	/**
	 * Defaults to 0 when never set, while the String fields default to null.
	 */
	private int signItem;

	public int getHasMorningUpDiet() {
		return hasMorningUpDiet;
	}

	public void setHasMorningUpDiet(int hasMorningUpDiet) {
		this.hasMorningUpDiet = hasMorningUpDiet;
	}

	public int getIsMorningUpDietSign() {
		return isMorningUpDietSign;
	}

	public void setIsMorningUpDietSign(int isMorningUpDietSign) {
		this.isMorningUpDietSign = isMorningUpDietSign;
	}

	public int getDietId() {
		return dietId;
	}

	public void setDietId(int dietId) {
		this.dietId = dietId;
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

	public String getSignBeginTime() {
		return signBeginTime;
	}

	public void setSignBeginTime(String signBeginTime) {
		this.signBeginTime = signBeginTime;
	}

	public String getSignEndTime() {
		return signEndTime;
	}

	public void setSignEndTime(String signEndTime) {
		this.signEndTime = signEndTime;
	}

	public String getCoverImageUrl() {
		return coverImageUrl;
	}

	public void setCoverImageUrl(String coverImageUrl) {
		this.coverImageUrl = coverImageUrl;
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

	public String getSignInfo() {
		return signInfo;
	}

	public void setSignInfo(String signInfo) {
		this.signInfo = signInfo;
	}
}
