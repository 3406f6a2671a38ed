/*
 * Holds only a list of SFLessonEntity. Unlike SFUnionClass it has no gym and is not Serializable.
 */
package com.sf.manager.entity;

import com.wt.wutang.main.entity.SFLessonEntity;

import java.util.List;

public class SFUnionLesson {
	private List<SFLessonEntity> lessons;

	public List<SFLessonEntity> getLessons() {
		return lessons;
	}

	public void setLessons(List<SFLessonEntity> lessons) {
		this.lessons = lessons;
	}

}
