/*
 * Serializable record tying a member to a gym and a gift id, with a bean amount, a status and two
 * time strings. It holds only data and accessors. The times stay unparsed Strings, so any ordering
 * or expiry check must be done by the caller.
 */
package com.sf.manager.entity;

import java.io.Serializable;

public class SFCoupon implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private SFPerson member;
	private Integer giftId;
	/**
	 * The bean amount is kept twice, as a Double here and as a Long in beansInt. The setters are
	 * independent, so changing one leaves the other stale unless both are set.
	 */
	private Double beans;
	private Long beansInt;
	/**
	 * Boxed status: null means unset, and unboxing a null value throws NullPointerException.
	 */
	private Integer status;
	private SfGym gym;
	private String receivedTime;
	private String expiredTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public SFPerson getMember() {
		return member;
	}

	public void setMember(SFPerson member) {
		this.member = member;
	}

	public Integer getGiftId() {
		return giftId;
	}

	public void setGiftId(Integer giftId) {
		this.giftId = giftId;
	}

	public Double getBeans() {
		return beans;
	}

	public void setBeans(Double beans) {
		this.beans = beans;
	}

	public Long getBeansInt() {
		return beansInt;
	}

	public void setBeansInt(Long beansInt) {
		this.beansInt = beansInt;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public SfGym getGym() {
		return gym;
	}

	public void setGym(SfGym gym) {
		this.gym = gym;
	}

	public String getReceivedTime() {
		return receivedTime;
	}

	public void setReceivedTime(String receivedTime) {
		this.receivedTime = receivedTime;
	}

	public String getExpiredTime() {
		return expiredTime;
	}

	public void setExpiredTime(String expiredTime) {
		this.expiredTime = expiredTime;
	}

}
