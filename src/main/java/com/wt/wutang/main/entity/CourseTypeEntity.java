/*
 * A course list heading row that carries only its title text.
 */
package com.wt.wutang.main.entity;

public class CourseTypeEntity implements ICourseEntity {

	public String typeTitle;

	@Override
	public boolean isTypeTitle() {
		return true;
	}

}
