/*
 * Lets list items tell whether they are a type title row.
 */
package com.wt.wutang.main.entity;

public interface ICourseEntity {

	/**
	 * 判断是否是类型标题
	 */
	public boolean isTypeTitle();
}
