/*
 * Pairs a gym with its package lessons; both are null until their setters run.
 */
package com.wt.wutang.main.entity;

import java.io.Serializable;
import java.util.List;

public class PackageLessonWrapperEntity implements ILessonWrapperEntity, Serializable {

	private SFGymEntity gym;
	private List<PackageLessonEntity> packageLessons;

	public SFGymEntity getGym() {
		return gym;
	}

	public void setGym(SFGymEntity gym) {
		this.gym = gym;
	}

	public List<PackageLessonEntity> getPackageLessons() {
		return packageLessons;
	}

	public void setPackageLessons(List<PackageLessonEntity> packageLessons) {
		this.packageLessons = packageLessons;
	}

	/**
	 * Always true, the counterpart of SFLessonEntity's false, which separates package wrappers
	 * from single lessons.
	 */
	@Override
	public boolean isPackage() {
		return true;
	}
}
