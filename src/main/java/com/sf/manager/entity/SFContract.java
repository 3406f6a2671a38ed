/*
 * Serializable record linking a coach, a gym id, a status code and a creation time string. It
 * carries the coach type twice: as a single Integer and as a list of SFCoachType. No method keeps
 * the two in step, and no logic lives here beyond plain accessors.
 */
package com.sf.manager.entity;

import java.io.Serializable;
import java.util.List;

public class SFContract implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * These fields have package access, so classes in this package can read and write them
	 * directly, bypassing the accessors.
	 */
	Integer id;
	Integer coachType;
	List<SFCoachType> coachTypes;
	Integer status;
	SFCoach coach;
	Integer gymId;
	String creatTime;

	/**
	 * The status codes are the powers of two 1, 2, 4 and 8, so each occupies its own bit. status
	 * is a boxed Integer, so comparing a null status against these ints unboxes it and throws
	 * NullPointerException.
	 */
	public static int STATUS_SPONSED = 1; // 已发出
	public static int STATUS_AGREED = 2; // 已同意
	public static int STATUS_REJECTED = 4; // 已拒绝
	public static int STATUS_TERMINATED = 8; // 已终止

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

	public List<SFCoachType> getCoachTypes() {
		return coachTypes;
	}

	public void setCoachTypes(List<SFCoachType> coachTypes) {
		this.coachTypes = coachTypes;
	}

	public Integer getCoachType() {
		return coachType;
	}

	public void setCoachType(Integer coachType) {
		this.coachType = coachType;
	}

	public Integer getGymId() {
		return gymId;
	}

	public void setGymId(Integer gymId) {
		this.gymId = gymId;
	}

	public SFCoach getCoach() {
		return coach;
	}

	public void setCoach(SFCoach coach) {
		this.coach = coach;
	}

	public String getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}

}
