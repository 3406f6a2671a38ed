package com.sf.manager.entity;

import java.util.List;

/**
 * Unlike SFUnionClass, this has an int id that defaults to 0, and it is not Serializable.
 */
public class UnionClass {
	private int id;
	private SfGym gym;
	private List<SFLesson> lessons;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public SfGym getGym() {
		return gym;
	}

	public void setGym(SfGym gym) {
		this.gym = gym;
	}

	public List<SFLesson> getLessons() {
		return lessons;
	}

	public void setLessons(List<SFLesson> lessons) {
		this.lessons = lessons;
	}

}
