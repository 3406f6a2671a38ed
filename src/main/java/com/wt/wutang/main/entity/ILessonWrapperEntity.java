/*
 * Lets lesson wrappers tell whether they hold package lessons.
 */
package com.wt.wutang.main.entity;

public interface ILessonWrapperEntity {

	/**
	 * 判断是否是套课班次
	 */
	public boolean isPackage();
}
