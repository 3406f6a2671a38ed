/*
 * Lets lesson entries tell whether they are a package lesson.
 */
package com.wt.wutang.main.entity;

public interface ILessonEntity {

	/**
	 * 判断是否是套课班次
	 */
	public boolean isPackage();
}
