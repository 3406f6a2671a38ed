/*
 * Pairs one SfGym with a list of SFLesson entries. Serializing it requires the gym, the list and
 * every lesson to be serializable at runtime; SFLesson is declared Serializable.
 */
package com.sf.manager.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 联排课程
 */
public class SFUnionClass implements Serializable {
	private static final long serialVersionUID = 1L;

	private SfGym gym;
	private List<SFLesson> lessons;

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
