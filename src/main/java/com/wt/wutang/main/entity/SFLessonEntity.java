/*
 * Holds one scheduled lesson: time strings for begin, end, payment, cancellation and creation, its
 * course, coach and booked members, booking counters, a status, a template id and a package lesson
 * id. It implements ILessonEntity with isPackage answering false, the counterpart of
 * PackageLessonWrapperEntity's true. Being Serializable, every referenced entity must serialize
 * too, or writing a lesson throws NotSerializableException. All fields are boxed or references, so
 * each is null until its setter runs.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Lesson entity.
 * 
 */
public class SFLessonEntity implements ILessonEntity, Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	/**
	 * ReceiptSortEntity orders receipts by comparing this string with compareTo, so its lexical
	 * order must match time order.
	 */
	private String beginTime;
	private String endTime;
	private String paidTime;
	private String cancelledTime;
	private String createdTime;
	private Integer duration;
	private String memo;
	private SFCourseEntity course;
	private SFCoachEntity coach;
	/**
	 * The getter hands back this list itself, so edits through it change the lesson's state.
	 */
	private List<SFPersonEntity> bookedMembers;
	/**
	 * Boxed Boolean: null means unset, and unboxing a null in a condition throws
	 * NullPointerException.
	 */
	private Boolean cancelled;
	/**
	 * No code here relates numberBooked to numberLimit; each is set on its own.
	 */
	private Integer numberLimit;
	private Integer templateId;
	private Integer numberBooked;
	private Integer status;
	private Integer packageLessonId;
	
	public Integer getPackageLessonId() {
		return packageLessonId;
	}
	public void setPackageLessonId(Integer packageLessonId) {
		this.packageLessonId = packageLessonId;
	}
	
	
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public String getPaidTime() {
		return paidTime;
	}

	public void setPaidTime(String paidTime) {
		this.paidTime = paidTime;
	}

	public String getCancelledTime() {
		return cancelledTime;
	}

	public void setCancelledTime(String cancelledTime) {
		this.cancelledTime = cancelledTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public SFCourseEntity getCourse() {
		return course;
	}

	public void setCourse(SFCourseEntity course) {
		this.course = course;
	}

	public SFCoachEntity getCoach() {
		return coach;
	}

	public void setCoach(SFCoachEntity coach) {
		this.coach = coach;
	}

	public List<SFPersonEntity> getBookedMembers() {
		return bookedMembers;
	}

	public void setBookedMembers(List<SFPersonEntity> bookedMembers) {
		this.bookedMembers = bookedMembers;
	}

	public Boolean getCancelled() {
		return cancelled;
	}

	public void setCancelled(Boolean cancelled) {
		this.cancelled = cancelled;
	}

	public Integer getNumberLimit() {
		return numberLimit;
	}

	public void setNumberLimit(Integer numberLimit) {
		this.numberLimit = numberLimit;
	}

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public Integer getNumberBooked() {
		return numberBooked;
	}

	public void setNumberBooked(Integer numberBooked) {
		this.numberBooked = numberBooked;
	}

	/**
	 * Always false, marking a single lesson, while PackageLessonWrapperEntity answers true.
	 */
	@Override
	public boolean isPackage() {
		return false;
	}
}
