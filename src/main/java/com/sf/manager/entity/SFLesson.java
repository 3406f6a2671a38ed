/*
 * Serializable record of a lesson: its course, coach, begin and created times as Strings,
 * duration, memo, capacity and booking details, and a template id. It contains only accessors.
 * Callers compute anything derived, such as remaining places, from the separate booking fields.
 */
package com.sf.manager.entity;

import java.io.Serializable;
import java.util.List;

public class SFLesson implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer duration;
	private String beginTime;
	private String memo;
	private SFCourse course;
	private String createdTime;
	private SFCoach coach;
	/**
	 * The member list and numberBooked are set independently, so the list's size need not equal
	 * numberBooked. Code that needs one of them should not assume it matches the other.
	 */
	private List<SFPerson> bookedMembers;
	/**
	 * Boxed Boolean with three states: true, false, or null when unset. Using getCancelled()
	 * directly in an if unboxes it and throws NullPointerException on null.
	 */
	private Boolean cancelled;
	/**
	 * Capacity as a boxed Integer. A remaining-places figure such as numberLimit minus
	 * numberBooked must first check both for null. For example, 20 and 12 give 8.
	 */
	private Integer numberLimit;
	private Integer numberBooked;
	private Integer templateId;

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

	public SFCourse getCourse() {
		return course;
	}

	public void setCourse(SFCourse course) {
		this.course = course;
	}

	public SFCoach getCoach() {
		return coach;
	}

	public void setCoach(SFCoach coach) {
		this.coach = coach;
	}

	public List<SFPerson> getBookedMembers() {
		return bookedMembers;
	}

	public void setBookedMembers(List<SFPerson> bookedMembers) {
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


}
