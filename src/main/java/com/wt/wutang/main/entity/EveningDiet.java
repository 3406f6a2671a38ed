/*
 * Bean for an evening diet entry: int fields, sign begin and end time strings, a cover image URL,
 * a title and sign info, each exposed through a getter and a setter.
 */
package com.wt.wutang.main.entity;

public class EveningDiet {
	/**
	 * These fields are ints, not booleans, and each reads 0 until its setter is called.
	 */
	private int hasEveningDiet;
	private int isEveningDietSign;
	private int dietId;
	private int enableSign;
	private int isShow;
	/**
	 * Begin and end times are plain strings; nothing here parses them or checks that the begin
	 * time comes before the end time.
	 */
	private String signBeginTime;
	private String signEndTime;
	/**
	 * Null until set, like every String field in this class.
	 */
	private String coverImageUrl;
	private String title;
	private String signInfo;
	private int signItem;
	public int getHasEveningDiet() {
		return hasEveningDiet;
	}
	public void setHasEveningDiet(int hasEveningDiet) {
		this.hasEveningDiet = hasEveningDiet;
	}
	public int getIsEveningDietSign() {
		return isEveningDietSign;
	}
	public void setIsEveningDietSign(int isEveningDietSign) {
		this.isEveningDietSign = isEveningDietSign;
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
