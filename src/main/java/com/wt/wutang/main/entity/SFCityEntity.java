/*
 * Holds a shengShi string, a shiQuXian string and a list of SFAreaEntity in shangQuanArray, all as
 * a Serializable object.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;
import java.util.List;

public class SFCityEntity implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized copies readable by later builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String shengShi;
    private String shiQuXian;
    private List<SFAreaEntity> shangQuanArray;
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
	public List<SFAreaEntity> getShangQuanArray() {
		return shangQuanArray;
	}
	public void setShangQuanArray(List<SFAreaEntity> shangQuanArray) {
		this.shangQuanArray = shangQuanArray;
	}
}
