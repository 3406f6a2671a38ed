/*
 * Serializable booking record implementing IReceiptEntity. It links a lesson, a member, an
 * optional coupon and a comment, and carries a bit-flag status, payment amounts and times. Besides
 * accessors, its only behaviour is isTypeTitle, which returns false for every instance.
 */
package com.sf.manager.entity;

import com.sf.manager.entity.inside.IReceiptEntity;

import java.io.Serializable;

public class SFReceipt implements IReceiptEntity, Serializable {
	private static final long serialVersionUID = 1L;

	private Integer id;
	private Integer status;
	private SFLesson lesson;
	private SFComment comment;
	private SFPerson member;
	private String createdTime;
	/**
	 * verifiedTime is a Long while createdTime is a String, so the two times cannot be compared
	 * without converting one of them.
	 */
	private Long verifiedTime;
	/**
	 * Each payment amount is held twice, as a Double and a Long, with separate setters. Updating
	 * only one form leaves the other unchanged.
	 */
	private Double paidInBean;
	private Long paidInBeanInt;
	private Double paidInCoupon;
	private Long paidInCouponInt;
	private SFCoupon coupon;
	/**
	 * Boxed count: null until set.
	 */
	private Integer number;

	/**
	 * The flags are the distinct bits 1, 2, 4, 8 and 16. A bit test such as (status &
	 * STATUS_VERIFIED) != 0 works whether one flag or several are set. For example, a value of
	 * 0b101, which is 5, passes the test for both BOOKED and VERIFIED. Unboxing a null status for
	 * such a test throws.
	 */
	public final static int STATUS_BOOKED = 0b1;// 已预约
	public final static int STATUS_CANCELD = 0b10;// 已取消
	public final static int STATUS_VERIFIED = 0b100;// 已消课
	public final static int STATUS_RETURNED = 0b1000;// 已退课
	public final static int STATUS_FROZEN = 0b10000;// 已冻结

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public Long getVerifiedTime() {
		return verifiedTime;
	}

	public void setVerifiedTime(Long verifiedTime) {
		this.verifiedTime = verifiedTime;
	}

	public Double getPaidInBean() {
		return paidInBean;
	}

	public void setPaidInBean(Double paidInBean) {
		this.paidInBean = paidInBean;
	}

	public Long getPaidInBeanInt() {
		return paidInBeanInt;
	}

	public void setPaidInBeanInt(Long paidInBeanInt) {
		this.paidInBeanInt = paidInBeanInt;
	}

	public Double getPaidInCoupon() {
		return paidInCoupon;
	}

	public void setPaidInCoupon(Double paidInCoupon) {
		this.paidInCoupon = paidInCoupon;
	}

	public Long getPaidInCouponInt() {
		return paidInCouponInt;
	}

	public void setPaidInCouponInt(Long paidInCouponInt) {
		this.paidInCouponInt = paidInCouponInt;
	}

	public SFCoupon getCoupon() {
		return coupon;
	}

	public void setCoupon(SFCoupon coupon) {
		this.coupon = coupon;
	}

	public SFComment getComment() {
		return comment;
	}

	public void setComment(SFComment comment) {
		this.comment = comment;
	}

	public SFPerson getMember() {
		return member;
	}

	public void setMember(SFPerson member) {
		this.member = member;
	}

	public SFLesson getLesson() {
		return lesson;
	}

	public void setLesson(SFLesson lesson) {
		this.lesson = lesson;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	@Override
	public boolean isTypeTitle() {
		return false;
	}

}
