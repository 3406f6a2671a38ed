/*
 * Bean for one diet item: id, name, description, time, image URL, sign item and calorie, with a
 * getter and a setter for each.
 */
package com.wt.wutang.main.entity;

public class DietEntity {
	private int dietId;
	private String dietDescription;
	private int signItem;
	private String dietName;
	private String dietTime;
	private String imageUrl;
	/**
	 * The explicit 0 matches the int default; calorie reads 0 until setCalorie is called.
	 */
	private int calorie = 0;

	public int getDietId() {
		return dietId;
	}

	public void setDietId(int dietId) {
		this.dietId = dietId;
	}

	public String getDietDescription() {
		return dietDescription;
	}

	public void setDietDescription(String dietDescription) {
		this.dietDescription = dietDescription;
	}

	public String getDietTime() {
		return dietTime;
	}

	public void setDietTime(String dietTime) {
		this.dietTime = dietTime;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getCalorie() {
		return calorie;
	}

	public void setCalorie(int calorie) {
		this.calorie = calorie;
	}

	public int getSignItem() {
		return signItem;
	}

	public void setSignItem(int signItem) {
		this.signItem = signItem;
	}

	public String getDietName() {
		return dietName;
	}

	public void setDietName(String dietName) {
		this.dietName = dietName;
	}
}
