/*
 * Same shape as SFUnionClass but built on SFGymEntity and SFLessonEntity, with an added id. It is
 * not Serializable.
 */
package com.sf.manager.entity;

import com.wt.wutang.main.entity.SFGymEntity;
import com.wt.wutang.main.entity.SFLessonEntity;

import java.util.List;

public class UnionClass {
	/**
	 * A primitive int id reads as 0 until set, so an unset id cannot be told apart from a real id
	 * of 0.
	 */
	private int id;
	private SFGymEntity gym;
	private List<SFLessonEntity> lessons;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

}
