/*
 * Serializable record of a gift offered by a gym: the members who received it, three bean counts,
 * a validity period, and launch and expiry times as Strings. It holds data only. Nothing here
 * relates the counts to each other or to the size of the receiver list, so any consistency between
 * them depends on whoever fills the object.
 */
package com.sf.manager.entity;

import java.io.Serializable;
import java.util.List;

public class SFGift implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	/**
	 * The list is stored and returned by reference, so changes made through the getter are visible
	 * to every holder of this gift.
	 */
	private List<SFPerson> receivedMembers;
	private Integer beansNow;
	private String launchTime;
	private String expiredTime;
	private Integer gymId;
	/**
	 * beansNow, beansTotal and beansPer are separate boxed Integers. Each may be null, and no
	 * method here derives one from another.
	 */
	private Integer beansTotal;
	private Integer beansPer;
	private Integer validPeriod;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getBeansNow() {
		return beansNow;
	}

	public void setBeansNow(Integer beansNow) {
		this.beansNow = beansNow;
	}

	public List<SFPerson> getReceivedMembers() {
		return receivedMembers;
	}

	public void setReceivedMembers(List<SFPerson> receivedMembers) {
		this.receivedMembers = receivedMembers;
	}

	public String getLaunchTime() {
		return launchTime;
	}

	public void setLaunchTime(String launchTime) {
		this.launchTime = launchTime;
	}

	public String getExpiredTime() {
		return expiredTime;
	}

	public void setExpiredTime(String expiredTime) {
		this.expiredTime = expiredTime;
	}

	public Integer getGymId() {
		return gymId;
	}

	public void setGymId(Integer gymId) {
		this.gymId = gymId;
	}

	public Integer getBeansTotal() {
		return beansTotal;
	}

	public void setBeansTotal(Integer beansTotal) {
		this.beansTotal = beansTotal;
	}

	public Integer getBeansPer() {
		return beansPer;
	}

	public void setBeansPer(Integer beansPer) {
		this.beansPer = beansPer;
	}

	public Integer getValidPeriod() {
		return validPeriod;
	}

	public void setValidPeriod(Integer validPeriod) {
		this.validPeriod = validPeriod;
	}

}
