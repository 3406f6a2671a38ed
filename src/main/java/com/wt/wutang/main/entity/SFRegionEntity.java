/*
 * Holds one region record: an integer id plus three string fields, shengShi, shiQuXian and
 * shangQuan. Each is set and read on its own, with no validation and no link between them. The
 * class is serializable with a fixed version id.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

public class SFRegionEntity implements Serializable{
	private static final long serialVersionUID = 1L;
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
