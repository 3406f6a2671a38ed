/*
 * Pairs a recommended course with its gym, each null until its setter runs.
 */
package com.wt.wutang.main.entity;

/**
 * 推荐课程.
 * 
 */
public class RecommendCourseWrapper {

	private SFGymEntity gym;
	private SFCourseEntity course;

	public SFGymEntity getGym() {
		return gym;
	}

	public void setGym(SFGymEntity gym) {
		this.gym = gym;
	}

	public SFCourseEntity getCourse() {
		return course;
	}

	public void setCourse(SFCourseEntity course) {
		this.course = course;
	}
}
