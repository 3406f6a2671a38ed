/*
 * Pairs one gym with a list of lessons as an ILessonWrapperEntity. It stores both references as
 * given, with no copying or checks.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;
import java.util.List;

public class SFUnionClassEntity implements ILessonWrapperEntity,Serializable{
	private static final long serialVersionUID = 1L;
	private SFGymEntity gym;
	private List<SFLessonEntity> lessons;

	public SFGymEntity getGym() {
		return gym;
	}

	public void setGym(SFGymEntity gym) {
		this.gym = gym;
	}

	public List<SFLessonEntity> getLessons() {
		return lessons;
	}

	public void setLessons(List<SFLessonEntity> lessons) {
		this.lessons = lessons;
	}

	/**
	 * Always false for this type, whatever the lessons hold.
	 */
	@Override
	public boolean isPackage() {
		return false;
	}
}
