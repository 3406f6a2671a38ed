/*
 * Holds a contract record linking a gym id and a coach: ids, a status code, a coach type, a
 * creation time string and a list of coach types, all Serializable.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;
import java.util.List;

public class SFContractEntity implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * These fields have package access, so classes in this package can read them without the
	 * getters; boxed values stay null until set.
	 */
	Integer id;
	Integer status;
	Integer coachType;
	Integer gymId;
	String creatTime;
	SFCoachEntity coach;
	
	/**
	 * Status codes are 1, 2, 4 and 8, each a separate bit, so they never collide when compared.
	 */
	public static int STATUS_SPONSED = 1;

	public static int STATUS_AGREED = 2;

	public static int STATUS_REJECTED = 4;

	public static int STATUS_TERMINATED = 8;

	List<SFCoachTypeEntity> coachTypes;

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
	public List<SFCoachTypeEntity> getCoachTypes() {
		return coachTypes;
	}
	public void setCoachTypes(List<SFCoachTypeEntity> coachTypes) {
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
	public SFCoachEntity getCoach() {
		return coach;
	}
	public void setCoach(SFCoachEntity coach) {
		this.coach = coach;
	}
	public String getCreatTime() {
		return creatTime;
	}
	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}
}
