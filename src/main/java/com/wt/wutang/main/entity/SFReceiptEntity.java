/*
 * Holds one receipt record as a serializable bean. Each field has a plain getter and setter with
 * no checks, including the linked coupon, comment, member and lesson objects. isTypeTitle always
 * returns false for this type. Status codes are the constants at the end of the class, and every
 * one after STATUS_ALL is a distinct power of two.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;

/**
 * Remarks:receipt
 */
public class SFReceiptEntity implements IReceiptEntity, Serializable{
	/**
	 * Fixed at 1 so serialized instances still read back after compatible field changes. Changing
	 * it makes older serialized forms fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String code;
	private Integer id;
	private Integer status;
	private String createdTime;
	private Long verifiedTime;
	private Double paidInBean;//实际支付的甜贝数
	private Double paidInCoupon;
	/**
	 * paidInBeanInt and paidInCouponInt are separate Long fields. Nothing here keeps them in step
	 * with the Double amounts, so whoever fills the bean must set each pair itself.
	 */
	private Long paidInBeanInt;
	private Long paidInCouponInt;
	private SFCouponEntity coupon;
	private Integer type ;
	private Integer number;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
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

	public SFCouponEntity getCoupon() {
		return coupon;
	}

	public void setCoupon(SFCouponEntity coupon) {
		this.coupon = coupon;
	}

	public SFCommentEntity getComment() {
		return comment;
	}

	public void setComment(SFCommentEntity comment) {
		this.comment = comment;
	}

	public SFPersonEntity getMember() {
		return member;
	}

	public void setMember(SFPersonEntity member) {
		this.member = member;
	}

	public SFLessonEntity getLesson() {
		return lesson;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public void setLesson(SFLessonEntity lesson) {
		this.lesson = lesson;
	}

	/**
	 * These fields are declared after their accessors. Field position does not matter in Java, so
	 * they behave like the fields above and are also serialized.
	 */
	private SFCommentEntity comment;
	private SFPersonEntity member;
	private SFLessonEntity lesson;
	

	/*以下是订单状态*/
	public static final int STATUS_ALL = 0;//全部
	/**
	 * The values 1, 2, 4, 8 and 16 share no bits, so a combined value can be tested with a bitwise
	 * AND. For example, status 12 & STATUS_VERIFIED gives 4, which is non-zero. This class itself
	 * never combines them.
	 */
	public static final int STATUS_BOOKED = 1;//已预约
	public static final int STATUS_CANCELD = 2;//已取消
	public static final int STATUS_VERIFIED = 4;//已核销
	public static final int STATUS_RETURNED = 8;//已退款
	public static final int STATUS_FROZEN = 16;//已冻结

	/**
	 * Returns false whatever the field values are.
	 */
	@Override
	public boolean isTypeTitle() {
		return false;
	}
}
