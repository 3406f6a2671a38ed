/*
 * Holds a bean gift a gym launched: ids, launch and expiry time strings, the counts beansTotal,
 * beansPer, beansNow and validPeriod, and the members who received it.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;
import java.util.List;

public class SFGiftEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private Integer id;
	private Integer gymId;
	private String launchTime; 
	private String expiredTime;
	/**
	 * These Integer counts are set independently; no method ties beansNow to beansTotal or to
	 * receivedMembers, and each is null until set.
	 */
	private Integer beansTotal; 
	private Integer beansPer; 
	private Integer validPeriod; 
	private Integer beansNow; 
	/**
	 * The getter returns this list itself, so changes made through it alter the gift's state.
	 */
	private List<SFPersonEntity> receivedMembers; 

	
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
	public List<SFPersonEntity> getReceivedMembers() {
		return receivedMembers;
	}
	public void setReceivedMembers(List<SFPersonEntity> receivedMembers) {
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
