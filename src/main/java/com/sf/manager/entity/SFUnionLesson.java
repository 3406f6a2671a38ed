package com.sf.manager.entity;

import java.util.List;

/**
 * Only a list of lessons, with no gym and no id.
 */
public class SFUnionLesson {
	private List<SFLesson> lessons;

	public List<SFLesson> getLessons() {
		return lessons;
	}

	public void setLessons(List<SFLesson> lessons) {
		this.lessons = lessons;
	}

}
