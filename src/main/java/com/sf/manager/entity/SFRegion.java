/*
 * Serializable record of a boxed id and three name strings. The first two match the two string
 * fields of SFCity. Only plain accessors are provided.
 */
package com.sf.manager.entity;

import java.io.Serializable;

public class SFRegion implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed id: null until set, so unboxing it before assignment throws NullPointerException.
	 */
	private Integer id;
	private String shengShi;
	private String shiQuXian;
	private String shangQuan;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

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

	public String getShangQuan() {
		return shangQuan;
	}

	public void setShangQuan(String shangQuan) {
		this.shangQuan = shangQuan;
	}

}
