/*
 * Serializable holder pairing two name strings with a list of SFArea entries, exposed through
 * getters and setters.
 */
package com.sf.manager.entity;

import java.io.Serializable;
import java.util.List;

public class SFCity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String shengShi;
	private String shiQuXian;
	/**
	 * The setter stores the caller's list reference and the getter returns that same reference.
	 * The field is null until set, so callers that iterate it must check for null first.
	 */
	private List<SFArea> shangQuanArray;

	public String getShengShi() {
		return shengShi;
	}

	public void setShengShi(String shengShi) {
		this.shengShi = shengShi;
	}

	public String getShiQuXian() {
		return shiQuXian;
	}

	public void setShiQuXian(String shiQuXian) {
		this.shiQuXian = shiQuXian;
	}

	public List<SFArea> getShangQuanArray() {
		return shangQuanArray;
	}

	public void setShangQuanArray(List<SFArea> shangQuanArray) {
		this.shangQuanArray = shangQuanArray;
	}
}
