/*
 * Holds one coupon a member received: ids, the bean amount, received and expiry time strings, a
 * status, the member and the gym.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

public class SFCouponEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed fields stay null until set, so callers that unbox them must check for null first or
	 * get a NullPointerException.
	 */
	private Integer id; 
	private Integer giftId; 
	/**
	 * The bean amount is held both as a Double here and as a Long in beansInt; the two setters are
	 * independent, so nothing here keeps them equal.
	 */
	private Double beans; 
	private Long beansInt; 
	private String receivedTime; 
	private String expiredTime; 
	private SFPersonEntity member; 
	private Integer status; 
	private SFGymEntity gym;
	
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public SFPersonEntity getMember() {
		return member;
	}
	public void setMember(SFPersonEntity member) {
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
	public SFGymEntity getGym() {
		return gym;
	}
	public void setGym(SFGymEntity gym) {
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
